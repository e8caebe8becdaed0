/*
 * Opens the save-image dialog for the finished puzzle when its button is tapped. The dialog is
 * built on the fragment's activity as it is at tap time, with cancel and button callbacks that
 * only send analytics events. An event is logged before the dialog is built and again after it is
 * shown.
 */
package app.game;

import android.view.View;

import com.calvofen.colorpuzzle.bean.PuzzleItem;

import app.ui.base.BaseDialog;
import app.ui.dialog.SaveImageDialog;
import app.util.GameUtils;

public class SaveImageOpenListener implements View.OnClickListener {
    public final PuzzleFragment fragment;
    public final PuzzleItem item;

    /**
     * Only the fragment and the item are kept. The activity is read when the button is clicked.
     */
    public SaveImageOpenListener(FinishLayer finishLayer, PuzzleFragment fragment, PuzzleItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Logged on every tap, before the dialog exists, so it counts taps even if building the
        // dialog throws.
        GameUtils.logEvent("");
        // The dialog callbacks only log events; onClose does nothing.
        SaveImageDialog dialog = new SaveImageDialog(fragment.getActivity(), item);
        // The cancel callback receives a show status and a previous level id but ignores both.
        dialog.cancelListener = new BaseDialog.CancelCallback() {
            @Override
            public void onResult(int showStatus, String prevLevelId) {
                GameUtils.logEvent("");
            }
        };
        dialog.listener = new BaseDialog.DialogCallback() {
            @Override
            public void onPrimary() {
                GameUtils.logEvent("");
            }

            @Override
            public void onSecondary() {
                GameUtils.logEvent("");
            }

            @Override
            public void onClose() {

            }
        };
        // Both listeners are assigned before show(), so no callback from the visible dialog can
        // reach a null listener.
        dialog.show();
        GameUtils.logEvent("");
    }
}
