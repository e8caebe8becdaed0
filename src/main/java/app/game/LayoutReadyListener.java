/*
 * Runs once, on the first global layout that gives the board a non-zero size. It copies that size
 * into the zoom controller, derives the square target size and the per-cell metrics that the view
 * model and every piece share, and centres the board frame. Only then does it queue the picture
 * load, because cutting the pieces needs those metrics.
 */
package app.game;

import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Waits for the first layout of the board, then sizes the board (a square target between the
 * edges and the piece box) and its cells, and starts the picture load on the executor.
 */
public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference<PuzzleFragment> fragmentRef;

    public LayoutReadyListener(WeakReference<PuzzleFragment> fragmentRef, PuzzleFragment fragment) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public void onGlobalLayout() {
        PuzzleFragment fragment = fragmentRef.get();
        // The fragment is held weakly, so a collected or destroyed fragment simply ends the
        // callback.
        if (fragment == null || fragment.isDestroyed || fragment.boardLayout == null) {
            return;
        }
        int width = fragment.boardLayout.getWidth();
        int height = fragment.boardLayout.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // The listener is removed before any work, so later layout passes neither resize the board
        // nor start a second load.
        fragment.boardLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ZoomController zoom = fragment.boardHelper;
        zoom.contentWidth = zoom.containerWidth = width;
        zoom.contentHeight = zoom.containerHeight = height;
        int box = fragment.pieceController.boxSize;
        int free = fragment.pieceController.orientation == 1 ? Math.min(width, height - 2 * box) : Math.min(width - 2 * box, height);
        // Example, portrait at 1080 x 1920 with a 264 px box: free = min(1080, 1392) = 1080, so
        // size = 1080 * 0.92 = 993. The half-of-the-shorter-side floor only matters when the box
        // leaves little room.
        int size = (int) (Math.max(free, Math.min(width, height) / 2) * 0.92f);
        zoom.markWidth = size;
        zoom.markHeight = size;
        zoom.scaleSpan = Math.min(width, height);
        GameViewModel vm = fragment.gameViewModel;
        ZoomController.Metrics metrics = new ZoomController.Metrics();
        metrics.cellWidth = size / (float) vm.columns;
        metrics.cellHeight = size / (float) vm.rows;
        // The padding is a quarter of the smaller cell side and is the margin each piece bitmap
        // keeps on every side for tabs, so the pivot falls at the bitmap centre.
        metrics.padding = Math.min(metrics.cellWidth, metrics.cellHeight) * 0.25f;
        metrics.pivotX = metrics.cellWidth / 2f + metrics.padding;
        metrics.pivotY = metrics.cellHeight / 2f + metrics.padding;
        zoom.metrics = metrics;
        vm.pieceWidth = metrics.cellWidth;
        vm.pieceHeight = metrics.cellHeight;
        fragment.boardFrame.setX((width - size) / 2f);
        fragment.boardFrame.setY((height - size) / 2f);
        if (fragment.executor != null) {
            fragment.executor.execute(new PicLoadTask(null, fragment));
        }
    }
}
