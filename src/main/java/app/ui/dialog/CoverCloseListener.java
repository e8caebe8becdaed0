/*
 * Close button of the cover dialog: the DialogCallback, when set, gets onClose, and the dialog is
 * dismissed whether or not one is set.
 */
package app.ui.dialog;

import android.view.View;

public final class CoverCloseListener implements View.OnClickListener {

    public final CoverDialog dialog;

    public CoverCloseListener(CoverDialog coverDialog) {
        this.dialog = coverDialog;
    }


    @Override
    public final void onClick(View view) {
        // The close callback runs before the dialog closes.
        if (dialog.callback != null) {
            dialog.callback.onClose();
        }
        dialog.dismiss();
    }

}
