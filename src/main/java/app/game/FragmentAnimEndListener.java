/*
 * Animator listener that passes the fragment to PuzzleFragment.stopHintAnimation once its
 * animation ends.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FragmentAnimEndListener extends AnimatorListenerAdapter {


    public final PuzzleFragment fragment;

    public FragmentAnimEndListener(PuzzleFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        PuzzleFragment.stopHintAnimation(fragment);
    }

}
