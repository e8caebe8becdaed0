package app.ui.dialog;

import android.os.Handler;

import app.touch.ClickBinder;
import app.game.listener.ConfirmListener;
import app.util.Analytics;

public final class PauseContinueCallback implements ClickBinder.ActionListener {

    public final PauseDialog dialog;

    public PauseContinueCallback(PauseDialog elapsedTimeDialog) {
        this.dialog = elapsedTimeDialog;
    }

    @Override // app.ui.click.ClickBinder.ActionListener
    public final void onRelease() {
        PauseDialog elapsedTimeDialog = this.dialog;
        Analytics.logEvent("game_pause_continue");
        ConfirmListener listener = elapsedTimeDialog.confirmListener;
        if (listener != null) {
            listener.onCancel();
        }
        new Handler().postDelayed(new DismissRunnable2(elapsedTimeDialog), 100L);
    }
}
