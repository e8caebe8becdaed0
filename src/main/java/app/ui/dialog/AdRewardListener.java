/*
 * Reacts to a rewarded ad launched from a RewardDialog. It logs analytics when the ad is shown or
 * clicked. When the ad closes with status 1, it dismisses the dialog and reports result 2 to the
 * dialog's rewardListener.
 */
package app.ui.dialog;

import android.coloring.tm.monetize.MediationCaller;

import app.util.GameUtils;

public class AdRewardListener extends MediationCaller {

    public final RewardDialog dialog;

    public AdRewardListener(RewardDialog rewardDialog) {
        this.dialog = rewardDialog;
    }

    @Override // android.coloring.tm.monetize.MediationCaller
    public void onAdClick() {
        super.onAdClick();
        GameUtils.logEvent("ad_reward_click", "ad_reward_hint_add");
    }

    @Override // android.coloring.tm.monetize.MediationCaller
    public void onAdClosed(String adId, int status) {
        super.onAdClosed(adId, status);
        // Any other status leaves the dialog open and reports nothing; rewardListener must be set
        // before the ad closes.
        if (status == 1) {
            this.dialog.dismiss();
            this.dialog.rewardListener.onResult(2, null);
        }
    }

    @Override // android.coloring.tm.monetize.MediationCaller
    public void onAdImpression(String adId) {
        super.onAdImpression(adId);
        GameUtils.logEvent("ad_reward_show");
        GameUtils.logEvent("ad_reward_hint_add");
    }
}
