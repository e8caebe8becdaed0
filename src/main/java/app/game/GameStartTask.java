/*
 * Starts ad work for a game. For a player who is not ad-free, and only if the fragment has a
 * timer, AdLoadTimerTask is scheduled to run at once and then repeat. Reward ads load in every
 * case.
 */
package app.game;

import app.game.ads.manager.AdManager;

import com.calvofen.config.AdConfig;
import com.calvofen.config.AppConfig;

import app.util.GameUtils;

public final class GameStartTask implements Runnable {

    public final PuzzleFragment fragment;

    public GameStartTask(PuzzleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!GameUtils.isAdFree(fragment.getContext())) {
            if (fragment.timer != null) {
                // The config value is in seconds and Timer wants milliseconds, so a value of 30
                // gives a 30000 ms period.
                fragment.timer.schedule(
                        new AdLoadTimerTask(fragment),
                        0,
                        AppConfig.getIns().getGameLoadNativeTime() * 1000L
                );
            }
        }
        AdManager.loadRewardAdNow(fragment.getActivity(), AdConfig.getRewardIdList());
    }
}
