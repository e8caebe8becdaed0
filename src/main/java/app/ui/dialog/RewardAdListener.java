/*
 * Reward-ad callbacks for the double-reward dialog. Impressions and clicks are logged under the
 * doubleclaim placement, and closing ends the dialog through DoubleRewardDialog.dismissAndReport.
 */
package app.ui.dialog;

import android.coloring.tm.monetize.MediationCaller;

import app.util.GameUtils;

public class RewardAdListener extends MediationCaller {
    public final DoubleRewardDialog owner;

    public RewardAdListener(DoubleRewardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAdImpression(String source) {
        super.onAdImpression(source);
        GameUtils.logEvent("ad_reward_show");
        GameUtils.logEvent("ad_reward_progress_doubleclaim");
    }

    @Override
    public void onAdClosed(String source, int code) {
        super.onAdClosed(source, code);

        // A close with code 1 reports 2; any other code reports 0, so code 3 also gives 0.
        if (code == 1) {
            DoubleRewardDialog.dismissAndReport(owner, 2);
        } else {
            DoubleRewardDialog.dismissAndReport(owner, 0);
        }
    }

    @Override
    public void onAdClick() {
        super.onAdClick();
        GameUtils.logEvent("ad_reward_click", "ad_reward_progress_doubleclaim");
    }
}
