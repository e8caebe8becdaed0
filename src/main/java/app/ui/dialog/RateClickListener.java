/*
 * Rate button in settings: logs the click and opens a rate dialog. Its primary and secondary
 * actions go to RateDialogListener and its cancel goes to RateCloseListener. After show returns, a
 * second event records that the dialog was displayed.
 */
package app.ui.dialog;

import android.view.View;

import app.util.GameUtils;

/**
 *  rate button
 * */
public final class RateClickListener implements View.OnClickListener {

    public final SettingsDialog settingsDialog;

    public RateClickListener(SettingsDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    @Override
    public final void onClick(View view) {

        GameUtils.logEvent("setting_rate_click");
        RateDialog rateDialog = new RateDialog(settingsDialog.activity);
        rateDialog.rateListener = new RateDialogListener(settingsDialog);
        rateDialog.cancelListener = new RateCloseListener(settingsDialog);
        rateDialog.show();
        GameUtils.logEvent("setting_rate_show");
    }
}
