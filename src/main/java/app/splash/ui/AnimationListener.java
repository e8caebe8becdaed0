/*
 * Finishes the theme list's coin animation: it hides the animation view and refreshes the coin
 * label from GameUtils.
 */
package app.splash.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.util.GameUtils;

/** The coin animation of the theme list: when it ends it hides and the balance is shown again. */
public class AnimationListener extends AnimatorListenerAdapter {
    public final ThemeListFragment fragment;

    public AnimationListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.animationView.setVisibility(View.GONE);
        // When the coin label is null only the animation view changes; otherwise the text is
        // recomputed at the end rather than carried over.
        if (fragment.coinView != null) {
            fragment.coinView.setText(GameUtils.getCoinText());
        }
    }
}
