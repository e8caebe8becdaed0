/*
 * Plain claim on the daily reward dialog: it logs the claim, closes the dialog, then reports code
 * 0 with no detail to its reward listener.
 */
package app.ui.dialog;

import app.touch.ClickBinder;

import app.util.GameUtils;

public final class DailyCoinClaimListener implements ClickBinder.ActionListener {
    public final DailyCoinDialog dialog;

    @Override
    public final void onRelease() {
        GameUtils.logEvent("daily_reward_claim");
        dialog.dismiss();
        // rewardListener is called without a null check, so it must be set before release.
        dialog.rewardListener.onResult(0, null);
    }

    public DailyCoinClaimListener(DailyCoinDialog dailyCoinDialog) {
        super();
        this.dialog = dailyCoinDialog;
    }
}
