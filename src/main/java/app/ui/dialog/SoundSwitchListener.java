/*
 * Applies the sound switch from settings: logs setting_sound_on or setting_sound_off, stores the
 * choice through SoundManager, then shows the matching active or inactive message. Unlike the
 * music switch, it touches no service, only the stored setting.
 */
package app.ui.dialog;

import android.widget.CompoundButton;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.manager.SoundManager;
import app.util.GameUtils;

public class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsDialog settingsDialog;

    public SoundSwitchListener(SettingsDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean soundEnabled) {
        if (soundEnabled){
            GameUtils.logEvent("setting_sound_on");
        } else {
            GameUtils.logEvent("setting_sound_off");
        }
        // Saved before the message is built, so the message matches the stored setting.
        SoundManager.getInstance().setSoundEnabled(soundEnabled, settingsDialog.getContext());

        String message = settingsDialog.getContext().getString(soundEnabled ? R.string.settings_sound_active : R.string.settings_sound_inactive);
        GameUtils.showMessage(settingsDialog.getContext(), message);
    }
}
