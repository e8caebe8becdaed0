package app.ui.dialog;

import app.util.Analytics;

public class CoverAnimTask implements Runnable {

    public final CoverDialog dialog;

    public CoverAnimTask(CoverDialog coverDialog) {
        this.dialog = coverDialog;
    }

    @Override
    public void run() {
        Analytics.animateView(this.dialog.videoButton, 2000, -1);
    }
}
