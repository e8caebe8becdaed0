/*
 * Click handler for restarting from the finish screen. It asks for confirmation in a
 * ConfirmMessageDialog. On confirm, it closes the current game and reopens the picture size picker
 * for the same level and picture, marked as a restart. Cancel only logs.
 */
package app.game;

import android.os.Bundle;
import android.view.View;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.MainActivity;
import com.calvofen.colorpuzzle.bean.PuzzleItem;

import app.ui.dialog.ConfirmMessageDialog;
import app.game.listener.ConfirmListener;
import app.util.GameUtils;

public class RestartClickListener implements View.OnClickListener {
    public final FinishLayer finishLayer;
    public final String levelId;
    public final PuzzleFragment fragment;
    public final PuzzleItem item;

    public RestartClickListener(FinishLayer finishLayer, PuzzleFragment fragment,
                         String levelId, PuzzleItem item) {
        this.finishLayer = finishLayer;
        this.levelId = levelId;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        GameUtils.logEvent("finish_restart_click");
        // The dialog uses the held fragment's activity, so that fragment must still be attached.
        ConfirmMessageDialog confirmMessageDialog = new ConfirmMessageDialog(this.fragment.getActivity(), this.fragment.getActivity().getString(R.string.confirm_restart));
        confirmMessageDialog.listener = new ConfirmListener() {
            @Override
            public void onConfirm() {
                GameUtils.logEvent("");

                FinishLayer page = finishLayer;
                String levelId = RestartClickListener.this.levelId;
                // picTag comes from the PuzzleItem captured at construction, not from the
                // fragment.
                String picTag = item.picTag;
                if (page.fragmentRef == null) {
                    return;
                }

                PuzzleFragment fragment = page.fragmentRef.get();
                // Confirming after the game fragment is gone, destroyed or hidden does nothing, so
                // no picker opens over a screen that is no longer shown.
                if (fragment == null || fragment.isDestroyed || fragment.isHidden()) {
                    return;
                }

                fragment.closeGame();
                ImagePicFragment sizeDialog = new ImagePicFragment();
                Bundle bundle = new Bundle();
                bundle.putString("SIZE_LV_SELECTED", levelId);
                bundle.putString("picTag", picTag);
                bundle.putBoolean("restart", true);
                sizeDialog.setArguments(bundle);
                // The host activity must be MainActivity, or this cast throws.
                sizeDialog.show(((MainActivity) fragment.getActivity()).getSupportFragmentManager(), "sizeDialogFragment");
            }

            @Override
            public void onCancel() {
                GameUtils.logEvent("");
            }
        };
        confirmMessageDialog.show();
        GameUtils.logEvent("");
    }

}
