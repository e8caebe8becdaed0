/*
 * Services link of the subscribe dialog: each click creates a cancelable PolicyDialog on the
 * subscribe dialog's activity and shows it over the still-open subscribe dialog.
 */
package app.ui.dialog;

import android.view.View;

/**
 * Same as InfoClickListener: opens a cancelable PolicyDialog and leaves the subscribe dialog open.
 */
public class ServicesClickListener implements View.OnClickListener {
    public final SubscribeDialog dialog;

    public ServicesClickListener(SubscribeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PolicyDialog policyDialog = new PolicyDialog(dialog.activity);
        policyDialog.setCancelable(true);
        policyDialog.show();
    }
}
