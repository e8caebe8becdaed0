/*
 * Answers the restart prompt of a PuzzleDetailDialog, logging either answer by completion state.
 * Confirming re-enables the puzzle's watermark flag, closes the detail dialog and opens an
 * ImagePicFragment for the same puzzle with restart set, so a size is picked again.
 */
package app.ui.dialog;

import android.os.Bundle;

import com.calvofen.colorpuzzle.MainActivity;

import app.game.ImagePicFragment;
import app.game.listener.ConfirmListener;
import app.game.prefs.PrefsHelper;
import app.util.GameUtils;

public class RestartConfirmListener implements ConfirmListener {
    public final PuzzleDetailDialog dialog;

    public RestartConfirmListener(PuzzleDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        if (dialog.completed) {
            GameUtils.logEvent("completed_restart_popup_confirm");
        } else {
            GameUtils.logEvent("inprogress_restart_popup_confirm");
        }

        PrefsHelper.putBoolean(dialog.getContext(), dialog.puzzleItem.index + "_watermark", true);
        // The dialog is dismissed first, but its puzzleItem, prefKey and activity fields are still
        // read below to build the fragment.
        dialog.dismiss();

        ImagePicFragment sizeDialog = new ImagePicFragment();
        Bundle args = new Bundle();
        args.putString("parentType", dialog.puzzleItem.parentType);
        args.putString("SIZE_LV_SELECTED", dialog.prefKey);
        args.putString("picTag", dialog.puzzleItem.picTag);
        args.putBoolean("restart", true);
        sizeDialog.setArguments(args);
        // dialog.activity must be a MainActivity; any other activity fails this cast.
        sizeDialog.show(((MainActivity) dialog.activity).getSupportFragmentManager(), "sizeDialogFragment");
    }

    @Override
    public void onCancel() {
        if (dialog.completed) {
            GameUtils.logEvent("completed_restart_popup_close");
        } else {
            GameUtils.logEvent("inprogress_restart_popup_close");
        }
    }
}
