/*
 * Dismisses the DailyCoinDialog and reports result 2 to its rewardListener whenever the ad closes,
 * whatever the status, unlike the other ad callbacks, which act only on status 1.
 */
package app.ui.dialog;

import android.coloring.tm.monetize.MediationCaller;

public class ClaimAdCallback extends MediationCaller {

    public final DailyCoinDialog dialog;

    public ClaimAdCallback(DailyCoinDialog dailyCoinDialog) {
        this.dialog = dailyCoinDialog;
    }

    @Override // android.coloring.tm.monetize.MediationCaller
    public void onAdClosed(String adId, int status) {
        super.onAdClosed(adId, status);
        this.dialog.dismiss();
        this.dialog.rewardListener.onResult(2, null);
    }
}
