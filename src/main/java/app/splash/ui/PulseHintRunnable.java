/*
 * A Runnable that starts a repeating animation on one view inside a stored root.
 */
package app.splash.ui;

import android.view.View;
import android.view.animation.Animation;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.util.GameUtils;

public
class PulseHintRunnable implements Runnable {
    /**
     * Only the root view is kept; the fragment argument is not stored.
     */
    public final View rootView;

    public PulseHintRunnable(ThemeDetailFragment fragment, View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void run() {
        // Looks up q4 inside the root passed in. It runs from the 3-second delay set in
        // ThemeDetailFragment.
        GameUtils.animateView(rootView.findViewById( R.id.q4), 3 * 1000, Animation.INFINITE);
    }
}
