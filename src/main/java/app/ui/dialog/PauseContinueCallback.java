/*
 * On release of the pause dialog's continue control, logs game_pause_continue and calls onCancel
 * on the dialog's confirmListener if one is set. It then posts PauseDismissRunnable 100 ms later,
 * so the listener runs while the dialog is still showing.
 */
package app.ui.dialog;

import android.os.Handler;

import app.touch.ClickBinder;
import app.game.listener.ConfirmListener;
import app.util.GameUtils;

public final class PauseContinueCallback implements ClickBinder.ActionListener {

    public final ElapsedTimeDialog dialog;

    public PauseContinueCallback(ElapsedTimeDialog pauseDialog) {
        this.dialog = pauseDialog;
    }

    @Override // app.touch.ClickBinder.ActionListener
    public final void onRelease() {
        GameUtils.logEvent("game_pause_continue");
        ConfirmListener listener = dialog.confirmListener;
        if (listener != null) {
            listener.onCancel();
        }
        new Handler().postDelayed(new PauseDismissRunnable(dialog), 100L);
    }
}
