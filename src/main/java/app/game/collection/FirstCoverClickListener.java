/*
 * Routes a tap on a level card. Saved progress comes first: a puzzle that is playing or won is
 * rebuilt from its database row and opened. Otherwise a video lock sends the tap to the unlock
 * dialog. Anything else goes to the size picker. The adapter supplies the activity, the change
 * listener and the dialogs.
 */
package app.game.collection;

import android.view.View;

import com.calvofen.colorpuzzle.bean.CommonData;
import com.calvofen.colorpuzzle.bean.PuzzleItem;
import com.calvofen.colorpuzzle.orm.room.entity.LevelEntry;

import app.util.GameUtils;

/**
 * Tap on the first card of a row: a puzzle in progress or done opens its detail dialog (continue
 * or view), a video-locked one the unlock dialog, any other the size picker.
 */
public class FirstCoverClickListener implements View.OnClickListener {
    public final LevelGridAdapter.ItemViewHolder holder;
    public final String itemId;
    public final CommonData data;
    public final int position;
    /**
     * The level row is captured when the listener is made, so a tap acts on the state at bind
     * time.
     */
    public final LevelEntry entry;

    public FirstCoverClickListener(LevelGridAdapter.ItemViewHolder holder, String itemId, CommonData data, int position, LevelEntry entry) {
        this.holder = holder;
        this.itemId = itemId;
        this.data = data;
        this.position = position;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // getBindingAdapter returns null once the holder is no longer bound, and such a tap is
        // ignored.
        LevelGridAdapter adapter = (LevelGridAdapter) holder.getBindingAdapter();
        if (adapter == null) {
            return;
        }
        // Because this branch is tested first, a started or finished puzzle opens directly even if
        // its picture carries a video lock.
        if (entry != null && (entry.isPlaying() || entry.isWin())) {
            // Only playing or won entries reach here, so anything not playing is logged as
            // completed.
            GameUtils.logEvent(entry.isPlaying() ? "inprogress_click" : "completed_click");
            // A stored rotation of 1 becomes true. Any other value means no rotation.
            PuzzleItem item = new PuzzleItem(entry.getId(), entry.getSize(), entry.getRotation() == 1,
                    GameUtils.toPuzzleState(entry.getState()), entry.getProgress(), entry.getCostTime(),
                    entry.getPicTag(), entry.getParentType());
            GameUtils.openPuzzle(adapter.activity, item, entry.getId(), entry.isWin(), adapter.dataChangeListener);
        } else if (LevelGridAdapter.needShowVideoAdLockIcon(adapter, itemId, data.getXtag())) {
            LevelGridAdapter.showUnlockDialog(adapter, data, itemId, data.getPictag());
        } else {
            LevelGridAdapter.showSizeDialog(adapter, data, itemId, true, false, data.getPictag());
        }
    }
}
