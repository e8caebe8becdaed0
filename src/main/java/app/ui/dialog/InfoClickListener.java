/*
 * Each click on the attached view opens a new cancelable PolicyDialog on the subscribe dialog's
 * activity.
 */
package app.ui.dialog;

import android.view.View;

public class InfoClickListener implements View.OnClickListener {
    public final SubscribeDialog dialog;

    public InfoClickListener(SubscribeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PolicyDialog policyDialog = new PolicyDialog(dialog.activity);
        policyDialog.setCancelable(true);
        policyDialog.show();
    }
}
