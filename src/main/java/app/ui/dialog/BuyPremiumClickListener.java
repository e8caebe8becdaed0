/*
 * Each click builds a new SubscribeDialog on the settings dialog's activity and shows it; this
 * code does not dismiss the settings dialog.
 */
package app.ui.dialog;

import android.view.View;

/** Settings' buy-premium row (kept hidden by SettingsDialog): opens the subscription offer. */
public class BuyPremiumClickListener implements View.OnClickListener {
    public final SettingsDialog settingsDialog;

    public BuyPremiumClickListener(SettingsDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    @Override
    public void onClick(View v) {
        new SubscribeDialog(settingsDialog.activity).show();
    }
}
