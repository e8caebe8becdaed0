/*
 * Click handler on the finish screen that logs a share click and starts sharing from the activity
 * of the layer's weakly held fragment.
 */
package app.game;

import android.view.View;

import com.calvofen.colorpuzzle.bean.PuzzleItem;

import app.game.share.ShareUtils;
import app.util.GameUtils;

public class ShareClickListener implements View.OnClickListener {
    public final String levelId;
    public final PuzzleItem item;
    public final FinishLayer finishLayer;

    public ShareClickListener(FinishLayer finishLayer, String levelId, PuzzleItem item) {
        this.finishLayer = finishLayer;
        this.levelId = levelId;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        GameUtils.logEvent("finish_share_click");
        // fragmentRef must be set and still hold its fragment, or this line throws
        // NullPointerException.
        ShareUtils.share(finishLayer.fragmentRef.get().getActivity());
    }
}
