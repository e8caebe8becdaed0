package app.game;

import android.view.View;

import com.calvofen.colorpuzzle.bean.PuzzleItem;

import app.game.callback.DialogCallbacks;
import app.ui.dialog.SaveImageDialog;
import common.analytics.Analytics;

public class DialogClickListener implements View.OnClickListener {
    public final PuzzleGameFragment fragment;
    public final PuzzleItem item;

    /**
     * Only the fragment and the item are kept. The activity is read when the button is clicked.
     */
    public DialogClickListener(WatermarkHost watermarkHost, PuzzleGameFragment fragment, PuzzleItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent("");
        // The dialog callbacks only log events; onDismiss does nothing.
        SaveImageDialog dialog = new SaveImageDialog(fragment.getActivity(), item);
        dialog.cancelListener = new DialogCallbacks.CancelCallback() {
            @Override
            public void onCancel(int showStatus, String prevLevelId) {
                Analytics.logEvent("");
            }
        };
        dialog.listener = new DialogCallbacks.DialogCallback() {
            @Override
            public void onConfirm() {
                Analytics.logEvent("");
            }

            @Override
            public void onCancel() {
                Analytics.logEvent("");
            }

            @Override
            public void onDismiss() {

            }
        };
        dialog.show();
        Analytics.logEvent("");
    }
}
