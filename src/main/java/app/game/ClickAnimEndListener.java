/*
 * Animation listener that finishes a piece's click-driven move. When the animation ends and the
 * fragment is still visible, it moves the piece to the stored x and y, calls vibrate with 100 and
 * animates the piece.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import app.util.GameUtils;

public class ClickAnimEndListener extends AnimatorListenerAdapter {

    public final PuzzleFragment fragment;
    public final PuzzlePiece piece;
    public final float x;
    public final float y;

    public ClickAnimEndListener(PuzzleFragment fragment, PuzzlePiece piece, float x, float y) {
        super();
        this.fragment = fragment;
        this.piece = piece;
        this.x = x;
        this.y = y;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

    }


    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Skipped when the fragment is not visible.
        if (fragment.isVisible()) {
            fragment.movePiece(piece, x, y);
            GameUtils.vibrate(fragment.getContext(), 100);
            GameUtils.animateView(piece, 1000, 0);
            Log.d("dbg---", "onclick " + piece.getX() + "  " + piece.getY() + "  " + piece.getWidth() + " " + piece.getHeight());
        }
        // Set outside the visibility check, so hints are enabled again even when the fragment was
        // hidden during the animation.
        fragment.hintAllowed = true;
    }

}
