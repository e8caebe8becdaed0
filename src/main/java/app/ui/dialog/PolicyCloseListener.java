/*
 * Dismisses the policy dialog it was created with, whichever screen opened that dialog.
 */
package app.ui.dialog;

import android.view.View;

/**
 * Close button of the policy dialog.
 */
public class PolicyCloseListener implements View.OnClickListener {
    public final PolicyDialog dialog;

    public PolicyCloseListener(PolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
