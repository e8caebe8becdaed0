/*
 * Saves the vibrate switch state under p_vibrator_open after logging on or off. SettingsDialog
 * reads the same key, with a default of true, to restore the switch. Nothing else takes effect
 * right away.
 */
package app.ui.dialog;

import android.widget.CompoundButton;

import app.game.prefs.PrefsHelper;
import app.util.GameUtils;

public final class VibrateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsDialog settingsDialog;

    public VibrateSwitchListener(SettingsDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean vibrateOpen) {
        if (vibrateOpen) {
            GameUtils.logEvent("setting_vibrate_on");
        } else {
            GameUtils.logEvent("setting_vibrate_off");
        }
        PrefsHelper.putBoolean(settingsDialog.activity, "p_vibrator_open", vibrateOpen);
    }
}
