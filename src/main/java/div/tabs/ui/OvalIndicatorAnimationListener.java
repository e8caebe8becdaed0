/*
 * Fades the oval tab indicators out as an animator runs, setting their opacity from its progress
 * and asking for a redraw on the next animation frame.
 */
package div.tabs.ui;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

import com.yandex.div.internal.widget.tabs.BaseIndicatorTabLayout;

public final class OvalIndicatorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseIndicatorTabLayout.OvalIndicators indicators;

    public OvalIndicatorAnimationListener(BaseIndicatorTabLayout.OvalIndicators indicators) {
        this.indicators = indicators;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Opacity is one minus progress: fraction 0 gives 1.0, fraction 0.25 gives 0.75, and
        // fraction 1 gives 0.
        this.indicators.mOpacity = 1.0F - valueAnimator.getAnimatedFraction();
        ViewCompat.postInvalidateOnAnimation(this.indicators);
    }
}
