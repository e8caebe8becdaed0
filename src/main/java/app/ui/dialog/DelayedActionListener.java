package app.ui.dialog;

import android.os.Handler;

import app.touch.ClickBinder;
import app.game.listener.ConfirmListener;

/**
 * Notifies the dialog's listener, then dismisses the dialog shortly after.
 */
public final class DelayedActionListener implements ClickBinder.ActionListener {
    public final ConfirmMessageDialog dialog;

    public DelayedActionListener(ConfirmMessageDialog confirmMessageDialog) {
        this.dialog = confirmMessageDialog;
    }

    @Override
    public final void onRelease() {
        ConfirmListener listener = dialog.listener;
        if (listener != null) {
            listener.onConfirm();
        }
        // Dismissal is posted 100 ms later on this thread's looper, so onRelease needs a thread
        // with a Looper. It happens even when no listener is set.
        new Handler().postDelayed(new ConfirmMessageDismissTask(dialog), 100);
    }
}
