/*
 * A click handler that only dismisses its GridPickDialog; the dialog reference is fixed at
 * construction.
 */
package app.ui.dialog;

import android.view.View;

/**
 * Closes the grid pick dialog on click. Nothing else is reset.
 */
public class GridPickCloseListener implements View.OnClickListener {
    public final GridPickDialog dialog;

    public GridPickCloseListener(GridPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
