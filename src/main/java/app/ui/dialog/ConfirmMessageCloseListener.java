/*
 * Close button handler: it tells the dialog's listener onCancel when one is set, then dismisses,
 * so the listener runs while the dialog is still showing.
 */
package app.ui.dialog;

import android.view.View;

public class ConfirmMessageCloseListener implements View.OnClickListener {

    public final ConfirmMessageDialog dialog;

    public ConfirmMessageCloseListener(ConfirmMessageDialog confirmMessageDialog) {
        this.dialog = confirmMessageDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onCancel();
        }
        this.dialog.dismiss();
    }
}
