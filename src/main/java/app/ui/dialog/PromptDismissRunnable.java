/*
 * Dismisses its PromptDialog when run; PromptConfirmListener posts it 100 ms after calling the
 * confirm listener.
 */
package app.ui.dialog;

/**
 * Closes the given PromptDialog when run, so the close can be posted for later.
 */
public class PromptDismissRunnable implements Runnable {
    public final PromptDialog dialog;

    public PromptDismissRunnable(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
