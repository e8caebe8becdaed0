/*
 * Applies the music switch: stores the choice through SoundManager, then starts, resumes or stops
 * the main activity's music service and shows a message. It casts the settings dialog's activity
 * to MainActivity, so the dialog must be opened from that activity.
 */
package app.ui.dialog;

import android.widget.CompoundButton;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.MainActivity;
import com.calvofen.colorpuzzle.services.MusicService;

import app.manager.SoundManager;
import app.util.GameUtils;

public class MusicSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsDialog settingsDialog;

    public MusicSwitchListener(SettingsDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean musicEnabled) {
        MainActivity mainActivity = (MainActivity) settingsDialog.activity;
        SoundManager.getInstance().setMusicEnabled(musicEnabled, mainActivity.getApplicationContext());

        if (musicEnabled) {
            GameUtils.logEvent("setting_music_on");
            // With no service instance yet, startHomeWatcher is called instead of resuming. An
            // existing service just resumes playback.
            if (mainActivity.musicService == null) {
                mainActivity.startHomeWatcher();
                // The service connects later (onServiceConnected); the error toast shows only when
                // it could not be bound.
                if (!mainActivity.serviceBound) {
                    GameUtils.showToast(mainActivity.getApplicationContext(), R.string.error_loading_music);
                }
            } else {
                mainActivity.musicService.resumeMusic();
            }
        } else {
            GameUtils.logEvent("setting_music_off");
            // Turning music off stops the service only if one exists. The setting was already
            // saved above, so it persists either way.
            MusicService service = mainActivity.musicService;
            if (service != null) {
                service.stop();
            }
        }
        // The message text follows the new state, for example settings_music_inactive when the
        // switch is turned off.
        String message = settingsDialog.getContext().getString(musicEnabled ? R.string.settings_music_active : R.string.settings_music_inactive);
        GameUtils.showMessage(settingsDialog.getContext(), message);
    }

}
