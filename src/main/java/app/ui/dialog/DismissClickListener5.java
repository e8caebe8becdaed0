package app.ui.dialog;

import android.view.View;

/**
 * Close button of the policy dialog.
 */
public class DismissClickListener5 implements View.OnClickListener {
    public final PolicyDialog dialog;

    public DismissClickListener5(PolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
