package app.game;

import com.calvofen.config.AdConfig;

import app.game.ads.manager.AdManager;
import app.ui.base.BaseDialog;
import app.util.Analytics;

/**
 * Confirm button of the lowest-size unlock popup.
 */
public final class UnlockRewardCallback implements BaseDialog.DialogCallback {
    public final PlayClickListener listener;

    public UnlockRewardCallback(PlayClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClose() {
        Analytics.logEvent("difficulty_lowest_popup_close");
    }

    @Override
    public void onPrimary() {
        Analytics.logEvent("ad_reward");
        Analytics.logEvent("difficulty_lowest_popup_confirm");
        // Fallback order: cached reward video, then fill interstitial, then the countdown dialog.
        // After a miss, a reward load is requested whichever fallback ran.
        if (AdManager.hasCachedReward(AdConfig.getRewardIdList())) {
            AdManager.showRewardVideoFallback(listener.fragment.getActivity(), AdConfig.getRewardIdList(), new AdUnlockCaller(listener.fragment, listener.fragmentRef));
        } else {
            Analytics.logEvent("ad_reward_no_fill");
            if (AdManager.hasCachedInterstitial(AdConfig.UNIT_INTER_REWARD_FILL)) {
                Analytics.logEvent("ad_inter_reward_fill");
                AdManager.showInterstitialDirect(listener.fragment.getActivity(), AdConfig.UNIT_INTER_REWARD_FILL, new UnlockAdCaller(this));
            } else {
                Analytics.showCountdownDialog(listener.fragment.getActivity(), AdConfig.getRewardIdList(), new RewardLoadCallback(listener.fragment, listener.fragmentRef));
            }
            AdManager.loadRewardAdNow(listener.fragment.getActivity(), AdConfig.getRewardIdList());
            AdManager.loadRewardFillInterstitial(listener.fragment.getActivity());
        }
    }

    @Override
    public void onSecondary() {

    }
}
