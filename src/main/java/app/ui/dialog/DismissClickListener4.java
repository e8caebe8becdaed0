package app.ui.dialog;

import android.view.View;

public final class DismissClickListener4 implements View.OnClickListener {

    public final CoverDialog dialog;

    public DismissClickListener4(CoverDialog coverDialog) {
        this.dialog = coverDialog;
    }


    @Override
    public final void onClick(View view) {
        // The confirm callback runs before the dialog closes, and callback must already be set.
        dialog.callback.onConfirm();
        dialog.dismiss();
    }

}
