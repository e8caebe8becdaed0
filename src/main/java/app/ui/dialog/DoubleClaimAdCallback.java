/*
 * Ad callbacks for the daily dialog's double-claim offer. Impressions and clicks are logged under
 * ad_reward_daily_doubleclaim. Only a close with status 1 dismisses the DailyCoinDialog and
 * reports result 2 to its rewardListener.
 */
package app.ui.dialog;

import android.coloring.tm.monetize.MediationCaller;

import app.util.GameUtils;

public class DoubleClaimAdCallback extends MediationCaller {

    public final DailyCoinDialog dialog;

    public DoubleClaimAdCallback(DailyCoinDialog dailyCoinDialog) {
        this.dialog = dailyCoinDialog;
    }

    @Override // android.coloring.tm.monetize.MediationCaller
    public void onAdClick() {
        super.onAdClick();
        GameUtils.logEvent("ad_reward_click", "ad_reward_daily_doubleclaim");
    }

    @Override // android.coloring.tm.monetize.MediationCaller
    public void onAdClosed(String adId, int status) {
        super.onAdClosed(adId, status);
        // Other statuses leave the dialog open with no result reported.
        if (status == 1) {
            this.dialog.dismiss();
            this.dialog.rewardListener.onResult(2, null);
        }
    }

    @Override // android.coloring.tm.monetize.MediationCaller
    public void onAdImpression(String adId) {
        super.onAdImpression(adId);
        GameUtils.logEvent("ad_reward_show");
        GameUtils.logEvent("ad_reward_daily_doubleclaim");
    }
}
