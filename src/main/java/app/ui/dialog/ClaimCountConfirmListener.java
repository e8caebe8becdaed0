/*
 * Confirm button handler: it reports the primary action to the dialog's callback and then
 * dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

import app.ui.base.BaseDialog;

public class ClaimCountConfirmListener implements View.OnClickListener {

    public final ClaimCountDialog dialog;

    public ClaimCountConfirmListener(ClaimCountDialog claimCountDialog) {
        this.dialog = claimCountDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BaseDialog.DialogCallback dialogCallback = this.dialog.callback;
        // A missing callback is skipped, but the dialog is still dismissed, so confirm always
        // closes it.
        if (dialogCallback != null) {
            dialogCallback.onPrimary();
        }
        this.dialog.dismiss();
    }
}
