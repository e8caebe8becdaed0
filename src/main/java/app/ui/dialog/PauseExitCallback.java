package app.ui.dialog;

import android.os.Handler;

import app.ui.click.ClickBinder;
import app.ui.listener.ConfirmListener;
import common.analytics.Analytics;

public final class PauseExitCallback implements ClickBinder.ActionListener {

    public final ElapsedTimeDialog dialog;

    public PauseExitCallback(ElapsedTimeDialog elapsedTimeDialog) {
        this.dialog = elapsedTimeDialog;
    }

    @Override // app.ui.click.ClickBinder.ActionListener
    public final void onAction() {
        ElapsedTimeDialog elapsedTimeDialog = this.dialog;
        Analytics.logEvent("game_pause_exit");
        ConfirmListener listener = elapsedTimeDialog.confirmListener;
        if (listener != null) {
            listener.onConfirm();
        }
        new Handler().postDelayed(new PauseDismissTask(elapsedTimeDialog), 100L);
    }
}
