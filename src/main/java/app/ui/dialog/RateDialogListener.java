package app.ui.dialog;

import app.widget.BaseDialog;
import core.util.Analytics;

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
    public void onSubmit() {
        Analytics.logEvent("setting_rate_submit");
    }

    @Override
    public void onLater() {

    }

    @Override
    public void onFeedback() {
        Analytics.logEvent("setting_rate_feedback");
    }
}
