package app.ui.dialog;

import app.touch.ClickBinder;

import app.util.Analytics;

public final class DailyCoinClaimListener implements ClickBinder.ActionListener {
    public final DailyCoinDialog owner;

    @Override
    public final void onRelease() {
        DailyCoinDialog dialog = this.owner;
        Analytics.logEvent("daily_reward_claim");
        dialog.dismiss();
        dialog.rewardListener.onResult(0, null);
    }

    public DailyCoinClaimListener(DailyCoinDialog dailyCoinDialog) {
        super();
        this.owner = dailyCoinDialog;
    }
}
