/*
 * Close button for settings; SettingsDialog.dismiss also unregisters the dialog from EventBus.
 */
package app.ui.dialog;

import android.view.View;

public class SettingsCloseListener implements View.OnClickListener {
    public final SettingsDialog settingsDialog;

    public SettingsCloseListener(SettingsDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    @Override
    public void onClick(View view) {
        this.settingsDialog.dismiss();
    }
}
