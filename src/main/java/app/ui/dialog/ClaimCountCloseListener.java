/*
 * Close button handler that only dismisses its ClaimCountDialog and never calls the dialog's
 * callback.
 */
package app.ui.dialog;

import android.view.View;

public class ClaimCountCloseListener implements View.OnClickListener {
    public final ClaimCountDialog dialog;

    public ClaimCountCloseListener(ClaimCountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
