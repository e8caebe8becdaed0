/*
 * Adds no behaviour. onClick is inherited, so a tap on the second card follows the first card's
 * routing with the values given here.
 */
package app.game.collection;

import com.calvofen.colorpuzzle.bean.CommonData;
import com.calvofen.colorpuzzle.orm.room.entity.LevelEntry;

/** Tap on the second card of a row; the same rules as the first card. */
public class SecondCoverClickListener extends FirstCoverClickListener {
    public SecondCoverClickListener(LevelGridAdapter.ItemViewHolder holder, String itemId, CommonData data, int position, LevelEntry entry) {
        super(holder, itemId, data, position, entry);
    }
}
