package app.ui.dialog;

import android.view.View;

import app.util.GameUtils;

/**
 * More button on dialog.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final SettingsDialog settingsDialog;

    public MoreClickListener(SettingsDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    @Override
    public final void onClick(View view) {
        GameUtils.logEvent("setting_more");
        // Logs the click, then opens the more-games dialog on the settings dialog's activity.
        new MoreGamesDialog(settingsDialog.activity).show();
    }
}
