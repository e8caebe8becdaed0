/*
 * Sends reward ad events for DoubleClaimDialog to analytics logging. On a close with result 1 it
 * also closes the dialog and reports result 2.
 */
package app.ui.dialog;

import android.coloring.tm.monetize.MediationCaller;

import app.util.GameUtils;

/**
 * Reward ad callbacks for DoubleClaimDialog.
 */
public class FinishRewardAdCallback extends MediationCaller {

    public final DoubleClaimDialog dialog;

    public FinishRewardAdCallback(DoubleClaimDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onAdClick() {
        super.onAdClick();
        GameUtils.logEvent("ad_reward_click","ad_reward_finish_reward_claim");
    }

    @Override
    public void onAdClosed(String placementId, int result) {
        super.onAdClosed(placementId, result);
        // Any result other than 1 leaves the dialog open and the callback uncalled; on 1 the
        // dismissal comes before onResult(2, null).
        if (result == 1) {
            //查看完广告 关闭界面 回调结果
            GameUtils.logEvent("finish_reward_doubleclaimed");
            dialog.dismiss();
            dialog.callback.onResult(2,null);
        }
    }

    @Override
    public void onAdImpression(String placementId) {
        super.onAdImpression(placementId);
        // Logs a general reward-show event plus one specific to this finish claim.
        GameUtils.logEvent("ad_reward_show");
        GameUtils.logEvent("ad_reward_finish_reward_claim");
    }
}
