/*
 * Touch gate for the game area: dispatchTouchEvent drops every event while isPlaying is false, and
 * otherwise feeds it to the pinch detector before the normal dispatch to the children.
 */
package com.calvofen.colorpuzzle.viewCustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * Holds the board and the piece box. Every touch also goes to the pinch detector, so a pinch
 * over the pieces zooms; while the game is not playing, touches go nowhere.
 */
public class GameContainerView extends FrameLayout {
    /**
     * Starts false, so the view swallows all touches until outside code sets it.
     */
    public boolean isPlaying = false;
    private ScaleGestureDetector scaleGestureDetector;

    public GameContainerView(Context context) {
        super(context);
    }

    public GameContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleGestureDetector(ScaleGestureDetector detector) {
        this.scaleGestureDetector = detector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isPlaying) {
            // Returning true marks the event as handled, so no child receives it.
            return true;
        }
        if (scaleGestureDetector != null) {
            // Runs before super, so the detector sees every event even when a child consumes it; a
            // missing detector is skipped.
            scaleGestureDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
