package app.ui.dialog;

import app.util.Analytics;

public class AutoShowAdTask implements Runnable {

    public final UnlockCoinDialog dialog;

    public AutoShowAdTask(UnlockCoinDialog unlockCoinDialog) {
        this.dialog = unlockCoinDialog;
    }

    @Override
    public void run() {
        Analytics.animateView(this.dialog.closeButton, 2000, -1);
    }
}
