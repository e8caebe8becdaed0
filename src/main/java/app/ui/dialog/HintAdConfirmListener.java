/*
 * Handles confirmation of the hint-for-ad offer. If a reward video is cached, it is shown with an
 * AdRewardListener tied to the hint dialog. Otherwise a cached fill interstitial is shown with an
 * AdCloseCallback, or a loading toast appears, and both a reward video and a fill interstitial are
 * requested for next time. Any exception from this flow is swallowed.
 */
package app.ui.dialog;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.config.AdConfig;

import java.util.Arrays;

import app.game.ads.manager.AdManager;
import app.touch.ClickBinder;
import app.util.GameUtils;
import app.base.toast.ToastUtils;

/**
 * 弹出广告
 */
public final class HintAdConfirmListener implements ClickBinder.ActionListener {
    public final RewardDialog hintDialog;

    public HintAdConfirmListener(RewardDialog hintDialog) {
        this.hintDialog = hintDialog;
    }

    @Override
    public final void onRelease() {
        GameUtils.logEvent("game_hint_add_confirm");
        GameUtils.logEvent("ad_reward");
        // Records whether a reward video was cached at the moment of the tap, with
        // ad_reward_hint_add as the placement label.
        GameUtils.logEvent("has_ad_reward", Arrays.asList(String.valueOf(AdManager.hasCachedReward(AdConfig.getRewardIdList())), "ad_reward_hint_add"));

        try {
            if (!AdManager.hasCachedReward(AdConfig.getRewardIdList())) {
                GameUtils.logEvent("ad_reward_no_fill");
                if (AdManager.hasCachedInterstitial(AdConfig.UNIT_INTER_REWARD_FILL)) {

                    GameUtils.logEvent("ad_inter_reward_fill");

                    AdManager.showInterstitialDirect(hintDialog.activity, AdConfig.UNIT_INTER_REWARD_FILL, new AdCloseCallback(hintDialog));
                } else {
                    ToastUtils.show(R.string.video_loading);
                }

                AdManager.loadRewardAdNow(hintDialog.activity, AdConfig.getRewardIdList());
                AdManager.loadRewardFillInterstitial(hintDialog.activity);
            } else {

                AdManager.showRewardVideoFallback(hintDialog.activity, AdConfig.getRewardIdList(), new AdRewardListener(hintDialog));
            }
        } catch (Exception ignored) {
        }
    }
}
