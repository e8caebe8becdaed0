/*
 * Feedback button handler in settings: logs the click, then passes the settings dialog's activity
 * to the shared feedback opener.
 */
package app.ui.dialog;

import android.view.View;

import app.util.GameUtils;

/**
 * Feedback button on dialog
 * */
public final class FeedbackClickListener implements View.OnClickListener {
    public final SettingsDialog settingsDialog;

    public FeedbackClickListener(SettingsDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    @Override
    public final void onClick(View view) {
        GameUtils.logEvent("setting_feedback_click");
        GameUtils.openFeedback(settingsDialog.activity);
    }
}
