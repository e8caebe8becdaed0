/*
 * Interstitial callback used instead of a reward video to unlock the lowest size. When the ad
 * closes, whatever the result code, it stores the level's unlock flag and launches the game with
 * showAd false.
 */
package app.game;

import android.coloring.tm.monetize.MediationCaller;

import app.game.prefs.PrefsHelper;
import app.util.GameUtils;

public final class UnlockAdCaller extends MediationCaller {
    public final UnlockRewardCallback callback;

    public UnlockAdCaller(UnlockRewardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClosed(String unitId, int result) {
        super.onAdClosed(unitId, result);
        GameUtils.logEvent("pic_click_unlock_success", "video");
        PrefsHelper.putBoolean(callback.listener.fragment.getActivity(), callback.listener.fragment.sizeLevel + "_unlock_size", true);
        ImagePicFragment.launchGame(callback.listener.fragment, callback.listener.fragmentRef,false);
    }
}
