package app.ui.dialog;

import app.game.binder.ClickBinder;
import app.util.Analytics;

/**
 * Plain claim action: dismisses first, then reports result 0 with no data. rewardCallback must not
 * be null.
 */
public final class RewardClaimListener implements ClickBinder.ActionListener {
    public final RewardAdDialog dialog;


    public RewardClaimListener(RewardAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAction() {
        RewardAdDialog dialog = this.dialog;
        Analytics.logEvent("finish_reward_claim");
        dialog.dismiss();

        dialog.rewardCallback.onResult(0, null);
    }
}
