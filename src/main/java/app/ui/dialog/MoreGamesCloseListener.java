/*
 * Close button of the more-games grid, wired to R.id.gg in MoreGamesDialog.onCreate; it only
 * dismisses.
 */
package app.ui.dialog;

import android.view.View;

public class MoreGamesCloseListener implements View.OnClickListener {

    public final MoreGamesDialog dialog;

    public MoreGamesCloseListener(MoreGamesDialog moreGamesDialog) {
        this.dialog = moreGamesDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
