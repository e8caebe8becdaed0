/*
 * Handles the pause dialog's sound-effects switch: it logs the new state, stores it through
 * SoundManager with the dialog's context and shows a message naming it. Unlike the music switch it
 * starts or stops no service.
 */
package app.ui.dialog;

import android.widget.CompoundButton;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.manager.SoundManager;
import app.util.GameUtils;

public class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ElapsedTimeDialog dialog;

    public SoundToggleListener(ElapsedTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            GameUtils.logEvent("game_pause_sound_on");
        } else {
            GameUtils.logEvent("game_pause_sound_off");
        }
        SoundManager.getInstance().setSoundEnabled(isChecked, dialog.getContext());

        int resStrId = isChecked ? R.string.settings_sound_active : R.string.settings_sound_inactive;
        GameUtils.showMessage(dialog.getContext(), dialog.getContext().getString(resStrId));
    }
}
