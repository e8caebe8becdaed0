package app.ui.dialog;

import android.os.Handler;

import app.touch.ClickBinder;
import app.game.listener.ConfirmListener;
import app.util.Analytics;

public final class PauseExitCallback implements ClickBinder.ActionListener {

    public final PauseDialog dialog;

    public PauseExitCallback(PauseDialog elapsedTimeDialog) {
        this.dialog = elapsedTimeDialog;
    }

    @Override // app.ui.click.ClickBinder.ActionListener
    public final void onRelease() {
        PauseDialog elapsedTimeDialog = this.dialog;
        Analytics.logEvent("game_pause_exit");
        ConfirmListener listener = elapsedTimeDialog.confirmListener;
        if (listener != null) {
            listener.onConfirm();
        }
        new Handler().postDelayed(new DismissRunnable2(elapsedTimeDialog), 100L);
    }
}
