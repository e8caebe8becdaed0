/*
 * Builds a fresh PolicyDialog from the settings dialog's activity on every click;
 * setCancelable(true) lets Back close it, and this code leaves the settings dialog open.
 */
package app.ui.dialog;

import android.view.View;

/** Settings' policy row: opens the cancelable policy page over the settings dialog. */
public class PolicyClickListener implements View.OnClickListener {
    public final SettingsDialog settingsDialog;

    public PolicyClickListener(SettingsDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    @Override
    public void onClick(View v) {
        PolicyDialog policyDialog = new PolicyDialog(settingsDialog.activity);
        policyDialog.setCancelable(true);
        policyDialog.show();
    }
}
