package app.ui.dialog;

import android.coloring.tm.monetize.MediationCaller;

import app.util.Analytics;

public class DoubleClaimAdCallback extends MediationCaller {

    public final DailyCoinDialog dialog;

    public DoubleClaimAdCallback(DailyCoinDialog dailyCoinDialog) {
        this.dialog = dailyCoinDialog;
    }

    @Override // android.coloring.tm.monetize.MediationCaller
    public void onAdClick() {
        super.onAdClick();
        Analytics.logEvent("ad_reward_click", "ad_reward_daily_doubleclaim");
    }

    @Override // android.coloring.tm.monetize.MediationCaller
    public void onAdClosed(String adId, int status) {
        super.onAdClosed(adId, status);
        if (status == 1) {
            this.dialog.dismiss();
            this.dialog.rewardListener.onResult(2, null);
        }
    }

    @Override // android.coloring.tm.monetize.MediationCaller
    public void onAdImpression(String adId) {
        super.onAdImpression(adId);
        Analytics.logEvent("ad_reward_show");
        Analytics.logEvent("ad_reward_daily_doubleclaim");
    }
}
