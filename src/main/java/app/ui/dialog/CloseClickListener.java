package app.ui.dialog;

import android.view.View;

/**
 * Closes the grid pick dialog on click. Nothing else is reset.
 */
public class CloseClickListener implements View.OnClickListener {
    public final GridPickDialog dialog;

    public CloseClickListener(GridPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
