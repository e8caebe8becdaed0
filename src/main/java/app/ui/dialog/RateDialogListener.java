package app.ui.dialog;

import app.ui.base.BaseDialog;
import app.util.Analytics;

/**
 * 評価ダイアログのListener
 */
public class RateDialogListener implements BaseDialog.DialogCallback {

    public RateDialogListener(SettingsDialog settings) {
    }

    /**
     * Only submit and feedback are logged; choosing later does nothing.
     */
    @Override
    public void onPrimary() {
        Analytics.logEvent("setting_rate_submit");
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onSecondary() {
        Analytics.logEvent("setting_rate_feedback");
    }
}
