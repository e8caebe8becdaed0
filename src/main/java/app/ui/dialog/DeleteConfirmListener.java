/*
 * Answers the delete prompt for the puzzle held by a PuzzleDetailDialog, logging either answer
 * with a completed or in-progress prefix taken from dialog.completed. Confirming removes the
 * puzzle through ColorPreferences, toasts, posts PuzzleItemUpdateEvent and then notifies the
 * dialog's optional callback and handler.
 */
package app.ui.dialog;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.base.toast.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import app.game.data.ColorPreferences;
import app.event.PuzzleItemUpdateEvent;
import app.game.listener.ConfirmListener;
import app.game.prefs.PrefsHelper;
import app.util.GameUtils;

public class DeleteConfirmListener implements ConfirmListener {

    public final PuzzleDetailDialog dialog;

    public DeleteConfirmListener(PuzzleDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        if (dialog.completed) {
            GameUtils.logEvent("completed_delete_popup_confirm");
        } else {
            GameUtils.logEvent("inprogress_delete_popup_confirm");
        }

        // Resetting "<index>_watermark" to true means any later save for this index is watermarked
        // again unless the user is VIP or a video clears the flag.
        PrefsHelper.putBoolean(dialog.getContext(), dialog.puzzleItem.index + "_watermark", true);
        ColorPreferences.getInstance(dialog.activity).deletePuzzle(dialog.puzzleItem.index);
        ToastUtils.show(R.string.delete_sucess);
        EventBus.getDefault().post(new PuzzleItemUpdateEvent());
        if (dialog.callback != null) {
            dialog.callback.onDataChanged();
        }
        if (dialog.messageHandler != null) {
            dialog.messageHandler.sendEmptyMessageDelayed(0, 100);
        }
    }

    @Override
    public void onCancel() {
        if (dialog.completed) {
            GameUtils.logEvent("completed_delete_popup_close");
        } else {
            GameUtils.logEvent("inprogress_delete_popup_close");
        }
    }
}
