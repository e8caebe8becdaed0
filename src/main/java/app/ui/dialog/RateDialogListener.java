/*
 * Callbacks for the settings rate dialog: the primary action logs setting_rate_submit, the
 * secondary logs setting_rate_feedback, and closing logs nothing.
 */
package app.ui.dialog;

import app.ui.base.BaseDialog;
import app.util.GameUtils;

/**
 * 評価ダイアログのListener
 */
public class RateDialogListener implements BaseDialog.DialogCallback {

    public RateDialogListener(SettingsDialog settings) {
    }

    @Override
    public void onPrimary() {
        GameUtils.logEvent("setting_rate_submit");
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onSecondary() {
        GameUtils.logEvent("setting_rate_feedback");
    }
}
