/*
 * Handles the callbacks of a rewarded ad watched from an ImagePicFragment to unlock a puzzle size.
 * Impressions and clicks are logged under the lowest-difficulty reward label. A close with result
 * 1 stores the unlock and starts the game through ImagePicFragment.launchGame. An error starts a
 * new reward load.
 */
package app.game;

import android.coloring.tm.monetize.MediationCaller;

import com.calvofen.config.AdConfig;

import app.game.ads.manager.AdManager;
import app.game.prefs.PrefsHelper;
import app.util.GameUtils;

import java.lang.ref.WeakReference;

public class AdUnlockCaller extends MediationCaller {
    public final ImagePicFragment host;
    /**
     * Not read by this class; it is only passed on to launchGame together with host when the ad
     * closes with result 1.
     */
    public final WeakReference hostRef;

    public AdUnlockCaller(ImagePicFragment host, WeakReference hostRef) {
        this.host = host;
        this.hostRef = hostRef;
    }

    @Override
    public void onAdImpression(String unitId) {
        super.onAdImpression(unitId);
        GameUtils.logEvent("ad_reward_show");
        GameUtils.logEvent("ad_reward_difficulty_lowest");
    }

    @Override
    public void onAdClick() {
        super.onAdClick();
        GameUtils.logEvent("ad_reward_click","ad_reward_difficulty_lowest");
    }

    @Override
    public void onAdLoaded(String unitId) {
        super.onAdLoaded(unitId);
    }

    @Override
    public void onAdClosed(String unitId, int result) {
        super.onAdClosed(unitId, result);
        // Only a close with result 1 unlocks. The unlock is stored as true under sizeLevel plus
        // "_unlock_size" before the game is launched.
        if (result == 1) {
            GameUtils.logEvent("pic_click_unlock_success", "video");
            PrefsHelper.putBoolean(host.getActivity(),
                    host.sizeLevel + "_unlock_size", true);
            //游戏
            ImagePicFragment.launchGame(host,hostRef, false);
        }
    }

    @Override
    public void onAdError(int errorCode, String errorMessage) {
        super.onAdError(errorCode, errorMessage);
        // On an error, the only step is a new reward load with the ids from AdConfig, so the game
        // is not launched and no unlock is stored.
        AdManager.loadRewardAdNow(host.getActivity(), AdConfig.getRewardIdList());
    }
}
