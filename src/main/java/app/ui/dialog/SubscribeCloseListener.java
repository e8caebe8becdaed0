/*
 * Dismisses the subscribe dialog it holds; the reference is final, so one listener always closes
 * the same dialog.
 */
package app.ui.dialog;

import android.view.View;

/**
 * Closes the subscribe dialog on click, with no logging or callback.
 */
public class SubscribeCloseListener implements View.OnClickListener {
    public final SubscribeDialog dialog;

    public SubscribeCloseListener(SubscribeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
