/*
 * Ad unit names for each placement, plus three lists that callers read through the getters. The
 * lists start with default units and are switched by resetVal, so ad calls made before resetVal
 * use the defaults.
 */
package com.calvofen.config;

import android.coloring.tm.monetize.PackageUtils;

/** The ad unit ids; the lists the ad calls take are chosen by the network in use (resetVal). */
public class AdConfig {
    public static final String UNIT_SPLASH = "unit_splash_inter";
    public static final String UNIT_INTER = "unit_inter";
    public static final String UNIT_INTER_EXIT = "unit_inter_exit";
    public static final String UNIT_INTER_REWARD_FILL = "unit_inter_reward_fill";
    public static final String UNIT_VIDEO_REWARD_DAILY = "unit_reward_daily";
    public static final String UNIT_NATIVE = "unit_native";
    public static final String UNIT_NATIVE_LIST = "unit_native_list";
    public static final String UNIT_YANDEX_INTER = "unit_yandex_inter";
    public static final String UNIT_YANDEX_REWARD = "unit_yandex_reward";

    /**
     * The static defaults hold until resetVal runs.
     */
    public static String interIdList = UNIT_INTER;
    public static String rewardIdList = "unit_reward";
    public static String nativeIdList = UNIT_NATIVE;

    /** Sets the lists for the ad network chosen at start (Yandex units in Russia). */
    public static void resetVal() {
        // Example: with PackageUtils.isRussia true, interIdList becomes "unit_yandex_inter"; with
        // it false, interIdList stays "unit_inter".
        interIdList = PackageUtils.isRussia ? UNIT_YANDEX_INTER : UNIT_INTER;
        rewardIdList = PackageUtils.isRussia ? UNIT_YANDEX_REWARD : "unit_reward";
        // The native list is the same in both cases.
        nativeIdList = UNIT_NATIVE;
    }

    public static String getInterIdList() {
        return interIdList;
    }

    public static String getRewardIdList() {
        return rewardIdList;
    }

    public static String getNativeIdList() {
        return nativeIdList;
    }
}
