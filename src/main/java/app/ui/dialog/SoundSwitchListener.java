package app.ui.dialog;

import android.widget.CompoundButton;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.manager.SoundManager;
import app.util.Analytics;

public class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsDialog settingsDialog;

    public SoundSwitchListener(SettingsDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean soundEnabled) {
        if (soundEnabled){
            Analytics.logEvent("setting_sound_on");
        } else {
            Analytics.logEvent("setting_sound_off");
        }
        // Persists through SoundManager, then confirms the new state with a message. The event is
        // logged first either way.
        SoundManager.getInstance().setSoundEnabled(soundEnabled, settingsDialog.getContext());

        String message = settingsDialog.getContext().getString(soundEnabled ? R.string.settings_sound_active : R.string.settings_sound_inactive);
        Analytics.showMessage(settingsDialog.getContext(), message);
    }
}
