/*
 * Each piece view draws its clipped bitmap with an outline stroke and keeps its position, angle,
 * box state and group in its PieceItem, which is what gets saved. The group list is shared by
 * every joined piece and contains the piece itself; join and moveToBox replace it. Scaling goes
 * through setScale, which multiplies the stored base scale, and locking removes the touch listener
 * so a placed piece stays put.
 */
package app.game;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvofen.colorpuzzle.bean.PieceItem;
import com.calvofen.colorpuzzle.bean.PieceSnapshot;

import java.util.ArrayList;

/**
 * The view of one piece: its cut bitmap (cell plus padding on every side for the tabs), its
 * outline, its model (data) and the group of pieces joined with it (itself included).
 */
public class PuzzlePiece extends ImageView {
    public enum PieceState { IN_BOX, OVER_BOX, OVER_BOARD }

    /** How far the finger may go past the board's edges: left, top, right, bottom. */
    public float[] bounds = new float[4];
    public ArrayList<PuzzlePiece> group = new ArrayList<>();
    /** Finger anchor inside the piece while dragged: view x = board point x - offsetX. */
    public float offsetX;
    public float offsetY;
    public PieceItem data;
    public ZoomController.Metrics metrics;
    public final Path outline;
    public boolean locked;
    private final Bitmap bitmap;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HighlightAnim highlight;

    public PuzzlePiece(Context context, PieceItem data, Bitmap bitmap, Path outline, ZoomController.Metrics metrics) {
        super(context);
        this.data = data;
        this.bitmap = bitmap;
        this.outline = outline;
        this.metrics = metrics;
        // A new piece starts as a group of one.
        group.add(this);
        setImageBitmap(bitmap);
        setScaleType(ScaleType.FIT_XY);
        // The bitmap size includes the padding on both sides, and the float is truncated, so 77.3
        // + 2 * 19.3 = 115.9 gives 115.
        int w = (int) (metrics.cellWidth + 2 * metrics.padding);
        int h = (int) (metrics.cellHeight + 2 * metrics.padding);
        setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        // The pivot sits at the bitmap centre, so scaling and rotation turn the piece about its
        // middle.
        setPivotX(metrics.pivotX);
        setPivotY(metrics.pivotY);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.argb(90, 0, 0, 0));
        outlinePaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (outline != null) {
            canvas.drawPath(outline, outlinePaint);
        }
    }

    public void setInBox(boolean inBox) {
        data.isInBox = inBox;
        // Clearing the flag leaves enumArea as it was; updateArea sets both.
        if (inBox) {
            data.enumArea = PieceState.IN_BOX;
        }
    }

    public void setBorderPosFromViewPosX(float x) {
        data.x = x;
    }

    public void setBorderPosFromViewPosY(float y) {
        data.y = y;
    }

    public void updateBorderPos(float x, float y) {
        data.x = x;
        data.y = y;
    }

    public PieceState getPieceState() {
        return data.enumArea;
    }

    public void setPieceState(PieceState state) {
        data.enumArea = state;
    }

    public void updateArea(PieceState state) {
        setPieceState(state);
        setInBox(state == PieceState.IN_BOX);
    }

    public float getBaseScale() {
        return data.sacle;
    }

    public void setScale(float factor) {
        // A factor of 1 restores the base scale from data.sacle, not 1.0.
        setScaleX(getBaseScale() * factor);
        setScaleY(getBaseScale() * factor);
    }

    /** The finger's offset from the view position, as startDrag set it. */
    public float getDeltaX() {
        return offsetX;
    }

    public float getDeltaY() {
        return offsetY;
    }

    /** A piece laid out in the box keeps its box state. */
    public void refreshInBox() {
        setInBox(true);
    }

    public PieceSnapshot getPieceToSave() {
        int groupId = data.id;
        for (PuzzlePiece piece : group) {
            // The smallest id in the group is its key, so every member of a joined group saves the
            // same value and a lone piece saves its own id.
            groupId = Math.min(groupId, piece.data.id);
        }
        data.group = groupId;
        data.rotation = getRotation();
        return new PieceSnapshot(data.id, data.x, data.y, data.rotation, data.isInBox, groupId);
    }

    public void release() {
        setImageDrawable(null);
        // The bitmap is recycled once the view lets go of it, so the piece cannot draw it again.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public boolean isMovable() {
        return !locked;
    }

    /** The touch listener reports each action; the piece keeps none, since nothing reads it. */
    public void setMotionEvent(int action) {
    }

    /** Finger margins (left, top, right, bottom) and the outline width. */
    public void setHitBounds(int left, int top, int right, int bottom, int strokeWidth) {
        bounds[0] = left;
        bounds[1] = right;
        bounds[2] = top;
        bounds[3] = bottom;
        // The outline width is a third of the given stroke, so 6 gives 2 px.
        outlinePaint.setStrokeWidth(strokeWidth / 3f);
    }

    /** A locked piece sits on its target: it takes no more touches. */
    public void setLock(boolean lock) {
        locked = lock;
        // Unlocking only clears the flag; no listener is put back.
        if (lock) {
            setOnTouchListener(null);
        }
    }

    public HighlightAnim getHighlightAnimHolder() {
        // Created on first use and then reused, so settings made on it persist across plays.
        if (highlight == null) {
            highlight = new HighlightAnim();
        }
        return highlight;
    }

    /** A pulse of the piece after a hint: it grows by amplitude % and back, spread times. */
    public class HighlightAnim {
        public long duration = 1000;
        private float amplitude = 10f;
        private int spread = 1;

        public void setAmplitude(float amplitude) {
            this.amplitude = amplitude;
        }

        public void setSpread(int spread) {
            this.spread = spread;
        }

        public void play() {
            float base = getScaleX();
            // An amplitude of 10 gives a peak of 1.1 times the current scale.
            float peak = base * (1 + amplitude / 100f);
            ObjectAnimator x = ObjectAnimator.ofFloat(PuzzlePiece.this, "scaleX", base, peak, base);
            ObjectAnimator y = ObjectAnimator.ofFloat(PuzzlePiece.this, "scaleY", base, peak, base);
            // A spread below 25 gives no repeat, 25 to 49 gives one, and 50 or more gives two. The
            // duration is split so the whole pulse still takes duration; for example, spread 30
            // gives two runs of 500 ms.
            int repeats = Math.max(0, Math.min(spread, 50) / 25);
            for (ObjectAnimator a : new ObjectAnimator[]{x, y}) {
                a.setDuration(duration / (repeats + 1));
                a.setRepeatCount(repeats);
                a.start();
            }
        }
    }
}
