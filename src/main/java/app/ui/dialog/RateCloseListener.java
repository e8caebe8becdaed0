/*
 * Cancel callback for the settings rate dialog that only logs setting_rate_close, whatever state
 * and tag it receives.
 */
package app.ui.dialog;

import app.ui.base.BaseDialog;
import app.util.GameUtils;

/**
 * 評価ダイアログのClose Listener
 */
public class RateCloseListener implements BaseDialog.CancelCallback {


    public RateCloseListener(SettingsDialog settings) {
    }

    @Override
    public void onResult(int state, String tag) {
        GameUtils.logEvent("setting_rate_close");
    }
}
