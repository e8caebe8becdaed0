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
        PuzzleFragment f = fragmentRef.get();
        if (f == null || f.isDestroyed || f.boardLayout == null) {
            return;
        }
        int width = f.boardLayout.getWidth();
        int height = f.boardLayout.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        f.boardLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ZoomController zoom = f.boardHelper;
        zoom.contentWidth = zoom.containerWidth = width;
        zoom.contentHeight = zoom.containerHeight = height;
        int box = f.pieceController.boxSize;
        int free = f.pieceController.orientation == 1 ? Math.min(width, height - 2 * box) : Math.min(width - 2 * box, height);
        int size = (int) (Math.max(free, Math.min(width, height) / 2) * 0.92f);
        zoom.markWidth = size;
        zoom.markHeight = size;
        zoom.scaleSpan = Math.min(width, height);
        GameViewModel vm = f.gameViewModel;
        ZoomController.Metrics m = new ZoomController.Metrics();
        m.cellWidth = size / (float) vm.columns;
        m.cellHeight = size / (float) vm.rows;
        m.padding = Math.min(m.cellWidth, m.cellHeight) * 0.25f;
        m.pivotX = m.cellWidth / 2f + m.padding;
        m.pivotY = m.cellHeight / 2f + m.padding;
        zoom.metrics = m;
        vm.pieceWidth = m.cellWidth;
        vm.pieceHeight = m.cellHeight;
        f.boardFrame.setX((width - size) / 2f);
        f.boardFrame.setY((height - size) / 2f);
        if (f.executor != null) {
            f.executor.execute(new PicLoadTask(null, f));
        }
    }
}
