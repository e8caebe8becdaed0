package app.ui.dialog;

import android.view.View;

public class CloseClickListener3 implements View.OnClickListener {
    public final ClaimCountDialog dialog;

    public CloseClickListener3(ClaimCountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
