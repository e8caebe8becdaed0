package app.game;

import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

public final class LayoutShowRunnable implements Runnable {
    public final Object fragmentRef;

    /**
     * obj must be a WeakReference holding a PuzzleFragment, because run() casts it to that.
     */
    public LayoutShowRunnable(Object obj, int i) {
        this.fragmentRef = obj;
    }

    @Override
    public final void run() {
        PuzzleFragment fragment = (PuzzleFragment) ((WeakReference) this.fragmentRef).get();
        // Does nothing if the fragment was collected, is hidden or is destroyed. The 0 passed
        // below is View.VISIBLE.
        if (fragment != null && !fragment.isHidden() && !fragment.isDestroyed) {
            RelativeLayout relativeLayout = fragment.boardLayout;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(0);
                fragment.boardLayout.requestLayout();
            }
        }
    }
}
