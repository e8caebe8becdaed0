/*
 * Runs the base handling when a mediated ad closes, then dismisses the RewardDialog and reports
 * result code 2 with no data to its rewardListener.
 */
package app.ui.dialog;

import android.coloring.tm.monetize.MediationCaller;

public class AdCloseCallback extends MediationCaller {
    public final RewardDialog dialog;

    public AdCloseCallback(RewardDialog rewardDialog) {
        super();
       dialog = rewardDialog;
    }

    @Override
    public void onAdClosed(String id, int adType) {

        super.onAdClosed(id, adType);

        dialog.dismiss();
        dialog.rewardListener.onResult(2, null);

    }
}
