/*
 * Handles the pause dialog's music switch. The new setting is stored through SoundManager before
 * anything else, then the change is logged, the activity's music service is started, resumed or
 * paused, and finally a short message names the new state.
 */
package app.ui.dialog;

import android.widget.CompoundButton;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.manager.SoundManager;
import app.util.GameUtils;

public class MusicToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ElapsedTimeDialog dialog;

    public MusicToggleListener(ElapsedTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        SoundManager.getInstance().setMusicEnabled(checked, dialog.mainActivity.getApplicationContext());

        if (checked) {
            GameUtils.logEvent("game_pause_music_on");
            // With no service yet, startHomeWatcher is tried. If it could not bind the service, the
            // error toast shows, and the stored setting stays on.
            if (dialog.mainActivity.musicService == null) {
                dialog.mainActivity.startHomeWatcher();
                if (!dialog.mainActivity.serviceBound) {
                    GameUtils.showToast(dialog.mainActivity.getApplicationContext(), R.string.error_loading_music);
                }
            } else {
                dialog.mainActivity.musicService.resumeMusic();
            }
        } else {
            GameUtils.logEvent("game_pause_music_off");
            // Switching off with no service yet needs no pause call; only the stored setting
            // changes.
            if (dialog.mainActivity.musicService != null) {
                dialog.mainActivity.musicService.pauseMusic();
            }

        }

        // The state message is shown on every toggle, after the error toast too when binding
        // failed.
        int resStrId = checked ? R.string.settings_music_active : R.string.settings_music_inactive;
        GameUtils.showMessage(dialog.getContext(), dialog.getContext().getString(resStrId));
    }
}
