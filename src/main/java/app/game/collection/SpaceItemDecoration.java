/*
 * Applies one fixed pixel margin to every side of each item.
 */
package app.game.collection;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Even spacing (px) around each item of a grid. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each item gets the margin on all four sides, so neighbours sit twice apart while the
        // outer edge gets one. With space 8 that is 16 between items and 8 at the edge.
        outRect.set(space, space, space, space);
    }
}
