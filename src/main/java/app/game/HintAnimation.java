/*
 * Plays one hint. The piece is taken out of the fragment's placedPieces and its scale is reset.
 * Its target comes from PuzzleProgress.getTargetLocation, and it slides there over one second.
 * When the slide ends and the fragment is still visible, movePiece places it, the device vibrates
 * and a highlight animation plays. hintAllowed is reset either way.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;

import app.util.GameUtils;

public class HintAnimation implements Runnable {

    public final PuzzleFragment fragment;
    public final PuzzlePiece piece;

    public HintAnimation(PuzzleFragment fragment, PuzzlePiece piece) {
        this.fragment = fragment;
        this.piece = piece;
    }

    @Override
    public void run() {
        // Taken out of the placed pieces before it moves, so movePiece at the end handles it as a
        // fresh placement.
        fragment.placedPieces.remove(piece);
        piece.setScale(1.0f);
        float[] xy = PuzzleProgress.getTargetLocation(fragment, piece.data.id, fragment.gameViewModel, piece);
        float x = xy[0];
        float y = xy[1];
        Log.d("dbg---", "---dbg---" + " gameTips " + " x: " + x + "   y:" + y + "  " + piece.hashCode());
        // Raised above the other pieces so the slide is drawn on top of them.
        piece.bringToFront();
        AnimatorSet set = new AnimatorSet();
        // Both axes start from the piece's stored data.x and data.y, not from its current
        // translation, and end together at the target.
        set.playTogether(
                ObjectAnimator.ofFloat(piece, "translationX", piece.data.x, x).setDuration(1000),
                ObjectAnimator.ofFloat(piece, "translationY", piece.data.y, y).setDuration(1000)
        );

        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }


            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When the fragment is no longer visible, the move is skipped.
                if (fragment.isVisible()) {
                    fragment.movePiece(piece, x, y);
                    GameUtils.vibrate(fragment.getContext(), 100);
                    // The highlight runs for 1500 with amplitude 30 and spread 50, which is longer
                    // and wider than its default settings.
                    piece.getHighlightAnimHolder().duration = 1500;
                    piece.getHighlightAnimHolder().setAmplitude(30f);
                    piece.getHighlightAnimHolder().setSpread(50);
                    piece.getHighlightAnimHolder().play();

                    Log.d("dbg---", "---dbg---" + " onclick " + piece.getX() + "  " + piece.getY() + "  " + piece.getWidth() + " " + piece.getHeight());

                }
                // Hints are enabled again when the animation ends, so the lock never sticks.
                fragment.hintAllowed = true;
            }


        });
        set.start();
    }
}
