package app.ui.dialog;

/**
 * Runnable that dismisses the elapsed-time dialog when it runs.
 */
public class DismissRunnable2 implements Runnable {

    public final PauseDialog dialog;

    public DismissRunnable2(PauseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
