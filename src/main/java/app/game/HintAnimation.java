package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;

import app.util.Analytics;

public class HintAnimation implements Runnable {

    public final PuzzleFragment fragment;
    public final PuzzlePiece tip;

    public HintAnimation(PuzzleFragment fragment, PuzzlePiece tip) {
        this.fragment = fragment;
        this.tip = tip;
    }

    /**
     * Slides the hinted piece from its stored position to its located target over one second, then
     * moves it there.
     */
    @Override
    public void run() {
        // The piece is taken out of placedPieces and reset to scale 1 before its target is located
        // and the animation is built.
        fragment.placedPieces.remove(tip);
        tip.setScale(1.0f);
        final PuzzleFragment f = fragment;
        PuzzlePiece piece = tip;
        float[] xy = PuzzleProgress.getTargetLocation(f, piece.data.id, f.gameViewModel, piece);
        float x = xy[0];
        float y = xy[1];
        Log.d("dbg---", "---dbg---" + " gameTips " + " x: " + x + "   y:" + y + "  " + tip.hashCode());
        // Drawn above sibling pieces while it slides.
        tip.bringToFront();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(tip, "translationX", tip.data.x, x).setDuration(1000),
                ObjectAnimator.ofFloat(tip, "translationY", tip.data.y, y).setDuration(1000)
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
                    fragment.movePiece(tip, x, y);
                    Analytics.vibrate(fragment.getContext(), 100);
                    tip.getHighlightAnimHolder().duration = 1500;
                    tip.getHighlightAnimHolder().setAmplitude(30f);
                    tip.getHighlightAnimHolder().setSpread(50);
                    tip.getHighlightAnimHolder().play();

                    Log.d("dbg---", "---dbg---" + " onclick " + tip.getX() + "  " + tip.getY() + "  " + tip.getWidth() + " " + tip.getHeight());

                }
                // Hints are enabled again when the animation ends, so the lock never sticks.
                fragment.hintAllowed = true;
            }


        });
        set.start();
    }
}
