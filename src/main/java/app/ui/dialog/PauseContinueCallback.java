package app.ui.dialog;

import android.os.Handler;

import app.ui.click.ClickBinder;
import app.ui.listener.ConfirmListener;
import common.analytics.Analytics;

public final class PauseContinueCallback implements ClickBinder.ActionListener {

    public final ElapsedTimeDialog dialog;

    public PauseContinueCallback(ElapsedTimeDialog elapsedTimeDialog) {
        this.dialog = elapsedTimeDialog;
    }

    @Override // app.ui.click.ClickBinder.ActionListener
    public final void onAction() {
        ElapsedTimeDialog elapsedTimeDialog = this.dialog;
        Analytics.logEvent("game_pause_continue");
        ConfirmListener listener = elapsedTimeDialog.confirmListener;
        if (listener != null) {
            listener.onCancel();
        }
        new Handler().postDelayed(new PauseDismissTask(elapsedTimeDialog), 100L);
    }
}
