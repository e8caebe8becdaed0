package app.ui.dialog;

import app.util.Analytics;

public class ShowAdTask implements Runnable {

    public final CoverDialog dialog;

    public ShowAdTask(CoverDialog coverDialog) {
        this.dialog = coverDialog;
    }

    @Override
    public void run() {
        Analytics.animateView(this.dialog.container, 2000, -1);
    }
}
