/*
 * Handles the double-claim choice of a DoubleClaimDialog with a rewarded video. With no cached
 * reward ad it toasts a loading message and requests one, so the user has to tap again; with one
 * cached it shows the video and leaves the outcome to FinishRewardAdCallback.
 */
package app.ui.dialog;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.config.AdConfig;

import java.util.Arrays;

import app.base.toast.ToastUtils;
import app.game.ads.manager.AdManager;
import app.touch.ClickBinder;
import app.util.GameUtils;

public final class RewardDoubleClaimListener implements ClickBinder.ActionListener {
    public final DoubleClaimDialog dialog;

    @Override
    public final void onRelease() {
        //Reward Video流程
        GameUtils.logEvent("finish_reward_doubleclaim");
        GameUtils.logEvent("ad_reward");
        // Logs the cache state as the text "true" or "false" together with a tag naming this flow.
        GameUtils.logEvent("has_ad_reward", Arrays.asList(Boolean.toString(AdManager.hasCachedReward(AdConfig.getRewardIdList())), "" +
                "ad_reward_finish_reward_claim"));
        try {
            if (!AdManager.hasCachedReward(AdConfig.getRewardIdList())) {
                GameUtils.logEvent("ad_reward_no_fill");
                ToastUtils.show(R.string.video_loading);
                AdManager.loadRewardAdNow(dialog.activity, AdConfig.getRewardIdList());
            } else {
                AdManager.showRewardVideoFallback(dialog.activity, AdConfig.getRewardIdList(), new FinishRewardAdCallback(dialog));
            }
        } catch (Exception e) {

        }
    }

    public RewardDoubleClaimListener(DoubleClaimDialog dialog) {
        this.dialog = dialog;
    }
}
