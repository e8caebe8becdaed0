package app.ui.dialog;

import app.widget.BaseDialog;
import core.util.Analytics;

/**
 * 評価ダイアログのClose Listener
 */
public class RateCloseListener implements BaseDialog.CancelCallback {


    public RateCloseListener(SettingsDialog settings) {
    }

    /**
     * Logs the close only; state and tag are ignored.
     */
    @Override
    public void onRateResult(int state, String tag) {
        Analytics.logEvent("setting_rate_close");
    }
}
