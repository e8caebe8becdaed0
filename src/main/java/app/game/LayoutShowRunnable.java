package app.game;

import android.view.View;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

public final class LayoutShowRunnable implements Runnable {
    public final Object fragmentRef;

    /**
     * fragmentRef must be a WeakReference holding a PuzzleFragment, because run() casts it to that.
     */
    public LayoutShowRunnable(Object fragmentRef, int i) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public final void run() {
        PuzzleFragment fragment = (PuzzleFragment) ((WeakReference) this.fragmentRef).get();
        // Does nothing if the fragment was collected, is hidden or is destroyed.
        if (fragment != null && !fragment.isHidden() && !fragment.isDestroyed) {
            RelativeLayout relativeLayout = fragment.boardLayout;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.VISIBLE);
                fragment.boardLayout.requestLayout();
            }
        }
    }
}
