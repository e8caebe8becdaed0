package app.ui.dialog;

public class DismissTask implements Runnable {

    public final ConfirmMessageDialog dialog;

    public DismissTask(ConfirmMessageDialog confirmMessageDialog) {
        this.dialog = confirmMessageDialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
