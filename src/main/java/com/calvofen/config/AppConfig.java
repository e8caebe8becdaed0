/*
 * Holds the game's tunable values: counts, coin rewards, timings and on/off switches. The static
 * ins is the object getIns returns. A newly parsed AppConfig replaces it through init, and every
 * later getIns call reads the new object's fields.
 */
package com.calvofen.config;

/**
 * The remote configuration (parsed by fastjson from the config JSON, cached in config.dat).
 * A key missing from the JSON keeps its default here.
 */
public class AppConfig {
    /**
     * Switch fields such as launcher, exit and the ad switches use 1 for open and 0 for closed.
     */
    public static final int STATUS_OPEN = 1;
    public static final int AD_STATUS_CLOSE = 0;

    /**
     * Replaced wholesale by init; code that kept the old reference still sees the old values.
     */
    public static AppConfig ins = new AppConfig();

    public int launcher = STATUS_OPEN;
    public int splashTime = 3000;
    public boolean premiumOpen = true;
    public long shadowDialogTime = 1000;
    public int unlockCoinCount = 100;
    public int exit = STATUS_OPEN;
    public int duration = 30;
    public int daily_coins = 50;
    public int daily_coins_vip = 100;
    public int getCoinCount = 100;
    public int gameSizePageExitShowAdCount = 2;
    public int gameLoadNativeTime = 30;
    public int gameBoxStatus = 1;
    public int finishReceiveDialogStatus = 1;
    public int ad_inter_difficulty_close_switch = STATUS_OPEN;
    public int ad_inter_finish_more_switch = STATUS_OPEN;
    public boolean difficultyLowest_lock_switch = true;
    /**
     * The defaults rise by 10 per level: lever_n_reward is 10 × n, from 10 at level 1 to 90 at
     * level 9.
     */
    public int lever_1_reward = 10;
    public int lever_2_reward = 20;
    public int lever_3_reward = 30;
    public int lever_4_reward = 40;
    public int lever_5_reward = 50;
    public int lever_6_reward = 60;
    public int lever_7_reward = 70;
    public int lever_8_reward = 80;
    public int lever_9_reward = 90;

    /**
     * Returns the object init last installed, or the built-in defaults if it never ran with a
     * non-null config.
     */
    public static AppConfig getIns() {
        return ins;
    }

    /** Takes a freshly parsed configuration as the current one. */
    public void init(AppConfig config) {
        // A null config, such as one from a failed parse, is ignored and the current values stay.
        // init replaces the static ins, not the object it is called on.
        if (config != null) {
            ins = config;
        }
    }

    public int getLauncher() {
        return launcher;
    }

    public int getSplashTime() {
        return splashTime;
    }

    public boolean isPremiumOpen() {
        return premiumOpen;
    }

    public long getShadowDialogTime() {
        return shadowDialogTime;
    }

    public int getUnlockCoinCount() {
        return unlockCoinCount;
    }

    public int getExit() {
        return exit;
    }

    public int getDuration() {
        return duration;
    }

    public int getDaily_coins() {
        return daily_coins;
    }

    public int getDaily_coins_vip() {
        return daily_coins_vip;
    }

    public int getGetCoinCount() {
        return getCoinCount;
    }

    public int getGameSizePageExitShowAdCount() {
        return gameSizePageExitShowAdCount;
    }

    public int getGameLoadNativeTime() {
        return gameLoadNativeTime;
    }

    public int getGameBoxStatus() {
        return gameBoxStatus;
    }

    public int getFinishReceiveDialogStatus() {
        return finishReceiveDialogStatus;
    }

    public int getAd_inter_difficulty_close_switch() {
        return ad_inter_difficulty_close_switch;
    }

    public int getAd_inter_finish_more_switch() {
        return ad_inter_finish_more_switch;
    }

    public boolean getDifficultyLowest_lock_switch() {
        return difficultyLowest_lock_switch;
    }

    public int getLever_1_reward() {
        return lever_1_reward;
    }

    public int getLever_2_reward() {
        return lever_2_reward;
    }

    public int getLever_3_reward() {
        return lever_3_reward;
    }

    public int getLever_4_reward() {
        return lever_4_reward;
    }

    public int getLever_5_reward() {
        return lever_5_reward;
    }

    public int getLever_6_reward() {
        return lever_6_reward;
    }

    public int getLever_7_reward() {
        return lever_7_reward;
    }

    public int getLever_8_reward() {
        return lever_8_reward;
    }

    public int getLever_9_reward() {
        return lever_9_reward;
    }
}
