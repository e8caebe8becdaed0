/*
 * Exit counterpart of the continue callback: it logs game_pause_exit and calls onConfirm on the
 * dialog's confirmListener when present. It then posts PauseDismissRunnable 100 ms later, so the
 * listener acts before the dialog goes away.
 */
package app.ui.dialog;

import android.os.Handler;

import app.touch.ClickBinder;
import app.game.listener.ConfirmListener;
import app.util.GameUtils;

public final class PauseExitCallback implements ClickBinder.ActionListener {

    public final ElapsedTimeDialog dialog;

    public PauseExitCallback(ElapsedTimeDialog pauseDialog) {
        this.dialog = pauseDialog;
    }

    @Override // app.touch.ClickBinder.ActionListener
    public final void onRelease() {
        GameUtils.logEvent("game_pause_exit");
        ConfirmListener listener = dialog.confirmListener;
        if (listener != null) {
            listener.onConfirm();
        }
        new Handler().postDelayed(new PauseDismissRunnable(dialog), 100L);
    }
}
