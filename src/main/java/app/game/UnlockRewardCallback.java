/*
 * Buttons of the lowest-size unlock dialog. Confirm tries, in order, a cached reward video, then a
 * cached reward-fill interstitial, then a countdown dialog that waits for a reward ad. Close only
 * logs an event.
 */
package app.game;

import com.calvofen.config.AdConfig;

import app.game.ads.manager.AdManager;
import app.ui.base.BaseDialog;
import app.util.GameUtils;

public final class UnlockRewardCallback implements BaseDialog.DialogCallback {
    public final PlayClickListener listener;

    public UnlockRewardCallback(PlayClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClose() {
        GameUtils.logEvent("difficulty_lowest_popup_close");
    }

    @Override
    public void onPrimary() {
        GameUtils.logEvent("ad_reward");
        GameUtils.logEvent("difficulty_lowest_popup_confirm");
        if (AdManager.hasCachedReward(AdConfig.getRewardIdList())) {
            AdManager.showRewardVideoFallback(listener.fragment.getActivity(), AdConfig.getRewardIdList(), new AdUnlockCaller(listener.fragment, listener.fragmentRef));
        } else {
            GameUtils.logEvent("ad_reward_no_fill");
            // The fallback interstitial uses its own unit, UNIT_INTER_REWARD_FILL, and
            // UnlockAdCaller, which grants the unlock when the ad closes.
            if (AdManager.hasCachedInterstitial(AdConfig.UNIT_INTER_REWARD_FILL)) {
                GameUtils.logEvent("ad_inter_reward_fill");
                AdManager.showInterstitialDirect(listener.fragment.getActivity(), AdConfig.UNIT_INTER_REWARD_FILL, new UnlockAdCaller(this));
            } else {
                GameUtils.showCountdownDialog(listener.fragment.getActivity(), AdConfig.getRewardIdList(), new RewardLoadCallback(listener.fragment, listener.fragmentRef));
            }
            // Runs only when no reward video was cached. It starts loading both ad kinds after the
            // fallback is chosen, so a later attempt may find one ready.
            AdManager.loadRewardAdNow(listener.fragment.getActivity(), AdConfig.getRewardIdList());
            AdManager.loadRewardFillInterstitial(listener.fragment.getActivity());
        }
    }

    @Override
    public void onSecondary() {

    }
}
