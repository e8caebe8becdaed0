/*
 * Confirm release of the prompt dialog: it bumps a stored counter, notifies the optional
 * ConfirmListener, then posts the dismiss for 100 ms later.
 */
package app.ui.dialog;

import android.os.Handler;

import app.touch.ClickBinder;
import app.game.listener.ConfirmListener;
import app.game.prefs.PrefsHelper;

public final class PromptConfirmListener implements ClickBinder.ActionListener {

    public final PromptDialog dialog;

    public PromptConfirmListener(PromptDialog promptDialog) {
        this.dialog = promptDialog;
    }

    @Override // app.touch.ClickBinder.ActionListener
    public final void onRelease() {
        // The counter starts at 0 when unset, so the first confirm stores 1.
        int count = PrefsHelper.getInt(dialog.getContext(), "gameSizePageExitShowAdCount", 0);
        PrefsHelper.putInt(dialog.getContext(), "gameSizePageExitShowAdCount", count + 1);
        ConfirmListener listener = dialog.listener;
        if (listener != null) {
            listener.onConfirm();
        }
        // new Handler() binds to the current thread's Looper, so this must run on a Looper thread
        // such as the main thread.
        new Handler().postDelayed(new PromptDismissRunnable(dialog), 100L);
    }
}
