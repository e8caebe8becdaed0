/*
 * Drives the pan and zoom of the puzzle board layer, and the fling of the piece strip. The zoom
 * factor and translation live in this controller; clampTranslation keeps them inside the
 * container, and applyTransform writes them onto contentLayer as scale and position. Each
 * animation and fling is a Runnable that re-posts itself with postOnAnimation every frame until it
 * ends. Each holds only weak references to the fragment and controller, so it also stops once
 * either is gone. When the zoom changes, clampTranslation must run before applyTransform, because
 * applyTransform copies zoomScale into lastScale and clampTranslation reads their difference to
 * keep the pivot point fixed.
 */
package app.game;

import android.coloring.tm.monetize.R;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.calvofen.colorpuzzle.PuzzleApplication;
import com.calvofen.config.RequestClient;
import app.game.widget.layer.LayerSettings;
import app.util.GameUtils;

import java.lang.ref.WeakReference;

public class ZoomController {
    public static class Metrics {
        public float scaleX;
        public float scaleY;
        public float offsetX;
        public float offsetY;

        public int rawWidth;
        public int rawHeight;

        public float extraWidth;
        public float extraHeight;

        /** Board cell size, tab padding around a piece, and a piece view's pivot. */
        public float cellWidth;
        public float cellHeight;
        public float padding;
        public float pivotX;
        public float pivotY;
    }

    /**
     * maxScale is where the animators settle a scale that ended above it, while maxScaleLimit is
     * the hard clamp. This lets a scale overshoot to at most 4.1 before being pulled back to 4.0.
     */
    public float maxScale = 4.0f;
    public float maxScaleLimit = 4.1f;
    /**
     * baseScale is multiplied with zoomScale in currentScale and applyTransform, so on-screen size
     * is the product of both.
     */
    public float baseScale = 1.0f;
    public float zoomScale = 1.0f;
    /**
     * Holds zoomScale as of the last applyTransform. A nonzero zoomScale - lastScale tells
     * clampTranslation to shift the translation around the pivot.
     */
    public float lastScale = 1.0f;

    public int maxFps = 60;
    /**
     * Viewport size in pixels, used as the clamp and fling bounds for the scaled board.
     */
    public int containerWidth;
    public int containerHeight;

    /**
     * Unscaled board size. Scaled sizes are contentWidth * zoomScale, without baseScale.
     */
    public int contentWidth = 0;
    public int contentHeight = 0;

    public int pivotOffset = 0;
    /**
     * Fractions of the scaled board, from 0 to 1, that stay in place while zooming. updatePivot
     * sets them from a touch point, and fitZoom resets them to the centre.
     */
    public float pivotX = 0.5f;
    public float pivotY = 0.5f;
    /**
     * After clampTranslation these are at most 0 and at least viewport minus scaled size, so no
     * gap shows at the board edges.
     */
    public float translateX = 0.0f;
    public float translateY = 0.0f;
    /**
     * Half of the unused container space when the scaled board is smaller than the container,
     * which centres it. The value is 0 once the board fills that axis.
     */
    public float centerOffsetX = 0.0f;
    public float centerOffsetY = 0.0f;
    public float extraX = 0.0f;
    public float extraY = 0.0f;
    public int layoutMode;
    public FrameLayout overlayLayer;
    public View hostView;
    public RelativeLayout contentLayer;
    public View anchorView = null;
    public ImageView markView = null;
    /**
     * fitZoom divides the content size by these, so their ratio to contentWidth/contentHeight sets
     * the fit scale.
     */
    public int markWidth;
    public int markHeight;

    public Metrics metrics;
    /** The board outline views (PuzzleFragment.updateBoardFrame). */
    public View frameView;
    public View borderView;
    /** The pinch span (px) that adds maxScale to the scale. */
    public float scaleSpan = 400;
    public BoundedFling flingAnimator;
    /**
     * The piece-strip fling in progress; stopFling stops it and clears this field.
     */
    public ScrollFling scrollFling;
    public ScaleAnimator scaleAnimator;
    public FocusAnimator focusAnimator;
    /**
     * Only stores the two layers and layoutMode. Container, content and mark sizes stay 0 here.
     */
    public ZoomController(
            RelativeLayout relativeLayout,
            FrameLayout frameLayout
            ,
            int layoutMode) {
        this.contentLayer = relativeLayout;
        this.overlayLayer = frameLayout;
        this.layoutMode = layoutMode;
    }

    /**
     * Turns a screen point into a pivot fraction of boardLayout's scaled size. Example: board at
     * screen x 100, width 500, scale 2 gives a scaled width of 1000. A touch at x 600 is 500 px
     * in, so pivotX is 0.5. Points outside the board clamp to 0 or 1.
     */
    public void updatePivot(PuzzleFragment host, float x, float y) {
        RelativeLayout view = host.boardLayout;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float width = currentScale() * view.getWidth();
        float height = currentScale() * view.getHeight();
        // The cast drops the fraction before clamping, so offsets are whole pixels.
        int scrollX = (int) (x - location[0]);
        int scrollY = (int) (y - location[1]);
        float offsetX = Math.max(Math.min(scrollX, width), 0.0f);
        float offsetY = Math.max(Math.min(scrollY, height), 0.0f);
        this.pivotX = offsetX / width;
        this.pivotY = offsetY / height;
    }

    /**
     * forceFinished makes the fling's next run() see isFinished and stop re-posting. touchMode
     * goes back to 1 only when a fling existed, but the field is cleared either way.
     */
    public void stopFling(PuzzleFragment host) {
        ScrollFling fling = this.scrollFling;
        if (fling != null) {
            OverScroller scroller = fling.scrollerRef.get();
            if (scroller != null) {
                scroller.forceFinished(true);
            }
            host.touchMode = 1;
        }
        this.scrollFling = null;
    }

    /**
     * Fits the scaled board into the container. Example: container 1000, content 800, zoom 1.5
     * gives a scaled width of 1200 and a viewport of 1000. centerOffsetX is 0, and translateX is
     * kept in [-200, 0]. At zoom 1.0 the scaled width is 800, so centerOffsetX is 100 and the
     * range collapses to [0, 0].
     */
    public void clampTranslation(PuzzleFragment host) {
        float currentWidth = (this.contentWidth * this.zoomScale);
        float currentHeight = (this.contentHeight * this.zoomScale);
        float viewportWidth = (this.containerWidth <= currentWidth) ? containerWidth : currentWidth;
        float viewportHeight = (this.containerHeight <= currentHeight) ? containerHeight : currentHeight;
        this.centerOffsetX = (this.containerWidth - viewportWidth) * 0.5f;
        this.centerOffsetY = (this.containerHeight - viewportHeight) * 0.5f;
        // Keeps the pivot point still on screen. Zooming 800 px content from 1.0 to 1.5 with
        // pivotX 0.5 moves translateX by -800*0.5*0.5 = -200. This is only done on an axis the
        // board already fills, because a centred axis is repositioned through centerOffset
        // instead.
        float scaleDiff = this.zoomScale - this.lastScale;
        if (scaleDiff != 0.0f) {
            if (this.centerOffsetX == 0.0f) {
                this.translateX -= (this.contentWidth * scaleDiff) * this.pivotX;
            }
            if (this.centerOffsetY == 0.0f) {
                this.translateY -= (this.contentHeight * scaleDiff) * this.pivotY;
            }
        }
        // A positive translation would pull the board's leading edge inside the container, so it
        // is pinned to 0.
        if (this.translateX > 0.0f) {
            this.translateX = 0.0f;
        } else {
            float lowerBound = (viewportWidth - currentWidth) - 0.0f;
            if (this.translateX < lowerBound) {
                this.translateX = lowerBound;
            }
        }
        if (this.translateY > 0.0f) {
            this.translateY = 0.0f;
        } else {
            float lowerBound2 = (viewportHeight - currentHeight) - 0.0f;
            if (this.translateY < lowerBound2) {
                this.translateY = lowerBound2;
            }
        }
        // Pieces are laid out relative to the board, so they are refreshed after every clamp.
        host.pieceController.updateLayout(host);
    }

    /**
     * Flings the piece strip's scrollOffset, not the board. Both scroller axes start at the same
     * value, and only the one matching orientation is applied.
     */
    public static class ScrollFling implements Runnable {
        public WeakReference<PuzzleFragment> fragmentRef;
        public WeakReference<OverScroller> scrollerRef;
        public WeakReference<ZoomController> zoomRef;
        public int lastX;

        public int lastY;

        public ScrollFling(ZoomController source, PuzzleFragment host, ZoomController controller, int start, int velocityX, int velocityY) {
            OverScroller overScroller = new OverScroller(host.requireContext());
            this.scrollerRef = new WeakReference<>(overScroller);
            this.zoomRef = new WeakReference<>(controller);
            this.fragmentRef = new WeakReference<>(host);
            this.lastX = start;
            this.lastY = start;
            // scroll bounds of the piece strip, with a small margin on both ends
            int minOffset = ((int) host.pieceController.minScrollOffset(host)) - 10;
            // The upper bound grows with the current scale because the strip's content length is
            // scaled with the board.
            int maxOffset = ((int) (source.currentScale() * host.pieceController.contentLength)) + 10;
            // This is lower than the platform's default scroll friction, so the strip glides
            // farther before stopping.
            overScroller.setFriction(0.005f);
            // The same bounds are given to both axes since only one axis is read back.
            overScroller.fling(this.lastX, this.lastY, velocityX, velocityY, minOffset, maxOffset, minOffset, maxOffset);
        }

        /**
         * Each frame adds the scroller's movement since the previous frame, not its absolute
         * position, to scrollOffset. This keeps any offset change made elsewhere during the fling.
         * The fling stops when the scroller finishes or a reference is gone.
         */
        @Override
        public void run() {
            WeakReference<OverScroller> scrollerReference = this.scrollerRef;
            if (scrollerReference != null) {
                OverScroller overScroller = scrollerReference.get();
                if (overScroller != null) {
                    WeakReference<PuzzleFragment> fragmentReference = this.fragmentRef;
                    if (fragmentReference != null) {
                        PuzzleFragment host = fragmentReference.get();
                        if (host != null) {
                            WeakReference<ZoomController> zoomReference = this.zoomRef;
                            if (zoomReference != null) {
                                ZoomController controller = zoomReference.get();
                                if (controller != null && !overScroller.isFinished() && overScroller.computeScrollOffset()) {
                                    int newX = overScroller.getCurrX();
                                    int newY = overScroller.getCurrY();
                                    float deltaXValue = (newX - this.lastX);
                                    float deltaYValue = (newY - this.lastY);
                                    this.lastX = newX;
                                    this.lastY = newY;
                                    LevelSizeTable pieceController = host.pieceController;
                                    // orientation 1 scrolls by the horizontal delta, any other
                                    // value by the vertical delta.
                                    pieceController.scrollOffset += (host.orientation == 1 ? deltaXValue : deltaYValue);
                                    pieceController.updateLayout(host);
                                    controller.contentLayer.postOnAnimation(this);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Pan fling of the board itself, bounded to the same range that clampTranslation enforces.
     */
    public static class BoundedFling implements Runnable {
        public WeakReference<PuzzleFragment> fragmentRef;
        public WeakReference<OverScroller> scrollerRef;
        public WeakReference<ZoomController> zoomRef;

        public int lastX;

        public int lastY;

        public BoundedFling(ZoomController source, PuzzleFragment host, ZoomController controller, int velocityX, int velocityY) {
            OverScroller overScroller = new OverScroller(host.requireContext());
            this.scrollerRef = new WeakReference<>(overScroller);
            this.zoomRef = new WeakReference<>(controller);
            this.fragmentRef = new WeakReference<>(host);
            host.touchMode = 5;
            // Clamping first makes the fling start from a position already inside the bounds
            // computed below.
            source.clampTranslation(host);
            int startX = (int) controller.translateX;
            int startY = (int) controller.translateY;
            float scaledTotalWidth = controller.contentWidth * controller.zoomScale;
            float scaledTotalHeight = controller.contentHeight * controller.zoomScale;
            // When the scaled board is wider than the container, x may move in [container -
            // scaled, 0]; example: 1000 and 1200 give [-200, 0]. Otherwise min and max both equal
            // the start, so that axis does not move.
            int minX = scaledTotalWidth > controller.containerWidth ? controller.containerWidth - ((int) scaledTotalWidth) : startX;
            int maxX = scaledTotalWidth > controller.containerWidth ? 0 : minX;
            int minY = scaledTotalHeight > controller.containerHeight ? controller.containerHeight - ((int) scaledTotalHeight) : startY;
            int maxY = scaledTotalHeight > controller.containerHeight ? 0 : minY;
            overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
            this.lastX = startX;
            this.lastY = startY;
        }

        @Override
        public void run() {
            WeakReference<OverScroller> scrollerReference = this.scrollerRef;
            if (scrollerReference != null) {
                OverScroller overScroller = scrollerReference.get();
                if (overScroller != null) {
                    WeakReference<PuzzleFragment> fragmentReference = this.fragmentRef;
                    if (fragmentReference != null) {
                        PuzzleFragment host = fragmentReference.get();
                        if (host != null) {
                            WeakReference<ZoomController> zoomReference = this.zoomRef;
                            if (zoomReference != null) {
                                ZoomController controller = zoomReference.get();
                                if (controller != null && !overScroller.isFinished() && overScroller.computeScrollOffset()) {
                                    int newX = overScroller.getCurrX();
                                    int newY = overScroller.getCurrY();
                                    int deltaX = newX - this.lastX;
                                    int deltaY = newY - this.lastY;
                                    this.lastX = newX;
                                    this.lastY = newY;
                                    // Deltas, not absolute positions, are added so the translation
                                    // stays continuous with the clamped start.
                                    controller.translateX += deltaX;
                                    controller.translateY += deltaY;
                                    // Zoom does not change during a pan, so clampTranslation skips
                                    // the pivot shift and only bounds the new translation before
                                    // applyTransform.
                                    controller.clampTranslation(host);
                                    controller.applyTransform();
                                    controller.contentLayer.postOnAnimation(this);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Eases scale and translation together from their current values to a target over 350 ms with
     * an accelerate-decelerate curve. As an inner class it reads the outer controller's
     * maxScaleLimit.
     */
    public class FocusAnimator implements Runnable {
        public WeakReference<PuzzleFragment> fragmentRef;
        public AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        public boolean released = false;
        public final float startScale;
        public final float startX;
        public final float startY;

        public final float targetScale;
        public final float targetX;
        public final float targetY;
        /**
         * Timing starts when the animator is created, not when it is first posted.
         */
        public final long startTime = System.currentTimeMillis();
        public WeakReference<ZoomController> zoomRef;

        public FocusAnimator(
                PuzzleFragment host, ZoomController controller, float targetScale, float targetX, float targetY) {
            this.startScale = controller.zoomScale;
            this.targetScale = targetScale;
            this.zoomRef = new WeakReference<>(controller);
            this.fragmentRef = new WeakReference<>(host);
            this.startX = controller.translateX;
            this.startY = controller.translateY;
            this.targetX = targetX;
            this.targetY = targetY;
            host.touchMode = 6;
        }

        @Override
        public void run() {
            // Once released, later posts do nothing. fitZoom also sets this and nulls the
            // interpolator, so the check must come first.
            if (this.released) {
                return;
            }
            // Elapsed time over 350 ms, capped at 1, then eased. Example: at 175 ms the raw 0.5
            // eases to 0.5, and from 350 ms on it is 1.
            float t = this.interpolator.getInterpolation(Math.min(
                    1.0f, ((float) (System.currentTimeMillis() - this.startTime)) / 350.f
            ));
            float settledScale = 1.0f;
            WeakReference<ZoomController> zoomReference = this.zoomRef;
            if (zoomReference != null) {
                ZoomController controller = zoomReference.get();
                if (controller != null) {
                    WeakReference<PuzzleFragment> hostRef = this.fragmentRef;
                    if (hostRef != null) {
                        PuzzleFragment host = hostRef.get();
                        // A hidden or destroyed host ends the animation without re-posting and
                        // without setting released.
                        if (host != null && !host.isDestroyed && !host.isHidden()) {
                            float scale = GameUtils.interpolate(this.targetScale, this.startScale, t, this.startScale);
                            float panX = GameUtils.interpolate(this.targetX, this.startX, t, this.startX);
                            float panY = GameUtils.interpolate(this.targetY, this.startY, t, this.startY);
                            int continueAnimation;
                            if (t < 1.0f) {
                                continueAnimation = 1;
                            } else {
                                // On the last frame the scale comes from the controller's current
                                // zoomScale. Above maxScale it settles to maxScale, for example
                                // 4.05 becomes 4.0. From 1 up to maxScale it keeps the
                                // interpolated value. Below 1 it becomes 1.0.
                                if (controller.zoomScale > controller.maxScale) {
                                    settledScale = controller.maxScale;
                                } else if (controller.zoomScale >= 1.0f) {
                                    settledScale = scale;
                                }
                                this.released = true;
                                continueAnimation = 0;
                                scale = settledScale;
                            }
                            // touchMode is reset only when no pinch is still running, so an
                            // ongoing pinch keeps its mode.
                            if (this.released && !host.scaleDetector.isInProgress()) {
                                host.touchMode = 1;
                            }
                            controller.translateX = panX;
                            controller.translateY = panY;
                            // The scale floor here is 0.9, not the 1.0 of setZoomScale.
                            // Translation is written without clampTranslation, so the piece layout
                            // is refreshed explicitly below.
                            controller.zoomScale = Math.max(0.9f, Math.min(ZoomController.this.maxScaleLimit, scale));
                            controller.applyTransform();
                            host.pieceController.updateLayout(host);
                            if (continueAnimation != 0) {
                                controller.contentLayer.postOnAnimation(this);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Eases only the zoom over 350 ms, going through setZoomScale, so clamping and the pivot shift
     * apply on every frame.
     */
    public class ScaleAnimator implements Runnable {
        public WeakReference<PuzzleFragment> fragmentRef;
        public AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        public boolean released = false;
        public final float startScale;
        public final long startTime = System.currentTimeMillis();
        public final float targetScale;
        public WeakReference<ZoomController> zoomRef;

        public ScaleAnimator(ZoomController source, PuzzleFragment host, ZoomController controller, float targetScale) {
            this.startScale = source.zoomScale;
            this.targetScale = targetScale;
            this.zoomRef = new WeakReference<>(controller);
            this.fragmentRef = new WeakReference<>(host);
            host.touchMode = 6;
        }

        /**
         * Drops both references and the interpolator and marks the animator released. run() checks
         * released first, so it never touches the null interpolator.
         */
        public void release() {
            WeakReference<ZoomController> zoomReference = this.zoomRef;
            if (zoomReference != null) {
                zoomReference.clear();
                this.zoomRef = null;
            }
            WeakReference<PuzzleFragment> fragmentReference = this.fragmentRef;
            if (fragmentReference != null) {
                fragmentReference.clear();
                this.fragmentRef = null;
            }
            this.interpolator = null;
            this.released = true;
        }

        @Override
        public void run() {
            if (this.released) {
                return;
            }
            float t = this.interpolator.getInterpolation(Math.min(
                    1.0f, ((float) (System.currentTimeMillis() - this.startTime)) / 350.f
            ));
            float settledScale = 1.0f;
            WeakReference<ZoomController> zoomReference = this.zoomRef;
            if (zoomReference != null) {
                ZoomController controller = zoomReference.get();
                if (controller != null) {
                    WeakReference<PuzzleFragment> fragmentReference = this.fragmentRef;
                    if (fragmentReference != null) {
                        PuzzleFragment host = fragmentReference.get();
                        if (host != null && !host.isDestroyed && !host.isHidden()) {
                            float scale = GameUtils.interpolate(this.targetScale, this.startScale, t, this.startScale);
                            int continueAnimation;
                            if (t < 1.0f) {
                                continueAnimation = 1;
                            } else {
                                // This uses the same settling rule as FocusAnimator: above
                                // maxScale goes to maxScale, 1 to maxScale keeps the target, and
                                // below 1 becomes 1.0.
                                if (controller.zoomScale > controller.maxScale) {
                                    settledScale = controller.maxScale;
                                } else if (controller.zoomScale >= 1.0f) {
                                    settledScale = scale;
                                }
                                this.released = true;
                                continueAnimation = 0;
                                scale = settledScale;
                            }
                            if (this.released && !host.scaleDetector.isInProgress()) {
                                host.touchMode = 1;
                            }
                            // setZoomScale clamps to [1, maxScaleLimit] and does nothing while the
                            // host is hidden or destroyed.
                            controller.setZoomScale(host, scale);
                            if (continueAnimation != 0) {
                                controller.contentLayer.postOnAnimation(this);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Zooms so the mark fills 95% of the board. Example: content 1000x1500 and mark 500x1000 give
     * min(1.9, 1.425) = 1.425. In the mode-1 branch targetX is round((1000 - 1425) / 2) = -212. It
     * then animates there with a FocusAnimator.
     */
    public void fitZoom(PuzzleFragment host) {
        float fitScale;
        int targetX;
        float targetY;
        float bannerHeight = PuzzleApplication.appContext.getResources().getDimension(R.dimen.banner_height);
        ZoomController zoom = host.boardHelper;
        fitScale = Math.min(
                ((float) zoom.contentWidth) * 1.0f / ((float) zoom.markWidth) * 0.95f,
                ((float) zoom.contentHeight) * 1.0f / ((float) zoom.markHeight) * 0.95f);
        GameUtils.log("focus min:" + fitScale);
        // setZoomScale clamps a scale below 1 up to 1, so this path leaves zoom at 1 and animates
        // toward 1 without any translation target.
        if (fitScale < 1.0f) {
            setZoomScale(host, fitScale);
            animateScale(host, 1.0f);
            return;
        } else if (this.layoutMode == 1) {
            targetX = Math.round((((float) this.contentWidth) - (((float) this.contentWidth) * fitScale)) / 2.0f);
            targetY = ((((float) this.contentHeight) - (((float) this.contentHeight) * fitScale)) / 2.0f) - host.pieceController.boxSize + bannerHeight;
        } else {
            targetX = Math.round(((((float) this.contentWidth) - (((float) this.contentWidth) * fitScale)) / 2.0f) - (((float) host.pieceController.boxSize) / 2.0f));
            targetY = (((float) this.contentHeight) - (((float) this.contentHeight) * fitScale)) / 2.0f;
        }
        // Pivot goes back to the centre so later pinch steps start from the middle.
        this.pivotY = 0.5f;
        this.pivotX = 0.5f;
        // Stops a focus animation still in progress. Its host's touchMode returns to 1, and its
        // references are cleared so its next run() returns at once.
        FocusAnimator running = this.focusAnimator;
        if (!(running == null || running.released)) {
            WeakReference<PuzzleFragment> hostReference = running.fragmentRef;
            if (hostReference != null) {
                PuzzleFragment runningHost = hostReference.get();
                if (runningHost != null) {
                    runningHost.touchMode = 1;
                }
            }
            running.released = true;
            WeakReference<ZoomController> zoomReference = running.zoomRef;
            if (zoomReference != null) {
                zoomReference.clear();
                running.zoomRef = null;
            }
            WeakReference<PuzzleFragment> fragmentReference = running.fragmentRef;
            if (fragmentReference != null) {
                fragmentReference.clear();
                running.fragmentRef = null;
            }
            running.interpolator = null;
            running.released = true;
        }
        FocusAnimator focusAnimator = new FocusAnimator(host, this, fitScale, targetX, Math.round(targetY));
        this.focusAnimator = focusAnimator;
        this.contentLayer.postOnAnimation(focusAnimator);
    }

    /** The zoom button and a double tap: back to 1 when zoomed in, else zoom the board to fit. */
    public void toggleZoom(PuzzleFragment host) {
        if (zoomScale > 1.0f) {
            animateScale(host, 1.0f);
        } else {
            fitZoom(host);
        }
    }

    /**
     * The on-screen scale of the board, used by updatePivot and the strip fling bounds.
     */
    public float currentScale() {
        return this.baseScale * this.zoomScale;
    }

    /**
     * The screen position is translation plus centring offset. Exceptions from the view setters
     * are swallowed, but layout and redraw are still requested. lastScale is updated last so the
     * next clamp sees no zoom change.
     */
    public void applyTransform() {
        try {
            this.contentLayer.setScaleX(this.baseScale * this.zoomScale);
            this.contentLayer.setScaleY(this.baseScale * this.zoomScale);
            this.contentLayer.setX(this.translateX + this.centerOffsetX);
            this.contentLayer.setY(this.translateY + this.centerOffsetY);
        } catch (Exception ignored) {
        }
        this.contentLayer.requestLayout();
        this.contentLayer.invalidate();
        this.lastScale = this.zoomScale;
    }

    /**
     * Hiding removes and forgets the current mark view. Showing builds a new ImageView at 30%
     * opacity, centred on the board; example: content 1000 and mark 500 give x 250. It sits at z
     * -2 and is loaded by Glide from the level's data path.
     */
    public void setMarkVisible(PuzzleFragment host, boolean visible) {
        if (!visible) {
            ImageView imageView = this.markView;
            if (imageView != null) {
                host.boardLayout.removeView(imageView);
                this.markView = null;
                return;
            }
            return;
        }
        this.markView = new ImageView(host.requireContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.markWidth, this.markHeight);
        layoutParams.gravity = Gravity.CENTER;
        this.markView.setLayoutParams(layoutParams);
        this.markView.setAlpha(0.3f);
        host.boardLayout.addView(this.markView);
        this.markView.setX(((float) (this.contentWidth - this.markWidth)) / 2.0f);
        this.markView.setY(((float) (this.contentHeight - this.markHeight)) / 2.0f);
        View view = this.markView;
        int i = LayerSettings.mode;
        view.setZ(-2.0f);
        Glide.with(host).load(RequestClient.getDataPath(String.valueOf(host.levelId))).into(this.markView);
    }

    /**
     * Clamps the scale to [1, maxScaleLimit]. clampTranslation then shifts the translation around
     * the pivot by the change since the last apply, and applyTransform draws it.
     */
    public void setZoomScale(PuzzleFragment host, float scale) {
        if (!host.isHidden() && !host.isDestroyed) {
            this.zoomScale = Math.max(1.0f, Math.min(this.maxScaleLimit, scale));
            clampTranslation(host);
            applyTransform();
        }
    }

    /**
     * Stops a scale animation in progress and restores its host's touchMode, then starts a new one
     * from the current zoomScale.
     */
    public final void animateScale(PuzzleFragment host, float targetScale) {
        ScaleAnimator running = this.scaleAnimator;
        if (!(running == null || running.released)) {
            WeakReference<PuzzleFragment> hostReference = running.fragmentRef;
            if (hostReference != null) {
                PuzzleFragment runningHost = hostReference.get();
                if (runningHost != null) {
                    runningHost.touchMode = 1;
                }
            }
            running.released = true;
            running.release();
        }
        ScaleAnimator animator = new ScaleAnimator(this, host, this, targetScale);
        this.scaleAnimator = animator;
        this.contentLayer.postOnAnimation(animator);
    }
}
