package app.ui.dialog;

import app.util.GameUtils;

/**
 * When run, calls GameUtils.animateView on the RewardDialog's confirmButton with 2000 and -1.
 */
public class RewardAnimTask implements  Runnable{
    public final RewardDialog dialog;

    public RewardAnimTask(RewardDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void run() {
        GameUtils.animateView(this.dialog.confirmButton, 2000, -1);
    }
}
