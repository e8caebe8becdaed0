package app.ui.dialog;

import app.util.Analytics;

/**
 * Wraps the repeat animation on countdownSeconds so it can be posted to run later.
 */
public class RewardAnimRunnable implements Runnable{

    public final FinishRewardDialog dialog;
    public RewardAnimRunnable(FinishRewardDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void run() {
        Analytics.startRepeatAnimation(this.dialog.countdownSeconds, 2000, -1);
    }
}
