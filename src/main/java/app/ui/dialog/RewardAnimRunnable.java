package app.ui.dialog;

import app.util.GameUtils;

/**
 * Wraps the repeat animation on doubleButton so it can be posted to run later.
 */
public class RewardAnimRunnable implements Runnable{

    public final DoubleClaimDialog dialog;
    public RewardAnimRunnable(DoubleClaimDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void run() {
        GameUtils.animateView(this.dialog.doubleButton, 2000, -1);
    }
}
