/*
 * Drives horizontal scrolling of the tab layout from a ValueAnimator, moving to each animated x
 * offset while keeping y at 0.
 */
package div.tabs.ui;

import android.animation.ValueAnimator;

import com.yandex.div.internal.widget.tabs.BaseIndicatorTabLayout;

public final class ScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseIndicatorTabLayout scrollView;

    public ScrollAnimationListener(BaseIndicatorTabLayout baseIndicatorTabLayout) {
        this.scrollView = baseIndicatorTabLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values; any other type makes this cast throw
        // ClassCastException.
        this.scrollView.scrollTo((Integer) valueAnimator.getAnimatedValue(), 0);
    }
}
