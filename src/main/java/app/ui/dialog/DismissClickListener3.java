package app.ui.dialog;

import android.view.View;

/**
 * Closes the subscribe dialog on click, with no logging or callback.
 */
public class DismissClickListener3 implements View.OnClickListener {
    public final SubscribeDialog dialog;

    public DismissClickListener3(SubscribeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
