package app.ui.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final MoreGamesDialog dialog;

    public DismissClickListener(MoreGamesDialog moreGamesDialog) {
        this.dialog = moreGamesDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
