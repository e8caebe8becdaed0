/*
 * Opens the subscription dialog from settings after logging premium_show_by_setting. It does
 * nothing when the product catalog reports premium unavailable.
 */
package app.ui.dialog;

import android.view.View;

import ads.manager.ProductCatalog;
import app.util.GameUtils;

public final class PremiumClickListener implements View.OnClickListener {
    public final SettingsDialog settingsDialog;

    public PremiumClickListener(SettingsDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    @Override
    public final void onClick(View view) {

        // Checked again at tap time, not only when the settings rows were laid out.
        if (!ProductCatalog.getInstance().isPremiumAvailable()) {
            return;
        }
        GameUtils.logEvent("premium_show_by_setting");
        new SubscribeDialog(settingsDialog.activity).show();
    }
}
