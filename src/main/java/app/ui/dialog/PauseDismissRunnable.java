/*
 * Holds an ElapsedTimeDialog and dismisses it when run, so the close can be posted or delayed.
 */
package app.ui.dialog;

/**
 * Runnable that dismisses the pause dialog when it runs.
 */
public class PauseDismissRunnable implements Runnable {

    public final ElapsedTimeDialog dialog;

    public PauseDismissRunnable(ElapsedTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
