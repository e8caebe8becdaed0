package app.ui.dialog;

import app.touch.ClickBinder;
import app.util.GameUtils;

/**
 * Plain claim action: dismisses first, then reports result 0 with no data. callback must not
 * be null.
 */
public final class RewardClaimListener implements ClickBinder.ActionListener {
    public final DoubleClaimDialog dialog;


    public RewardClaimListener(DoubleClaimDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRelease() {
        GameUtils.logEvent("finish_reward_claim");
        dialog.dismiss();

        dialog.callback.onResult(0, null);
    }
}
