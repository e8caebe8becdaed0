/*
 * A Runnable that dismisses its ConfirmMessageDialog, so the close can be posted to a Handler and
 * run later.
 */
package app.ui.dialog;

public class ConfirmMessageDismissTask implements Runnable {

    public final ConfirmMessageDialog dialog;

    public ConfirmMessageDismissTask(ConfirmMessageDialog confirmMessageDialog) {
        this.dialog = confirmMessageDialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
