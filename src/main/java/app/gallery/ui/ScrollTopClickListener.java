/*
 * Jumps the list to its first item, hides the button, zeroes scrollY so the two-screen threshold
 * counts from zero again, and posts a GalleryPageScrollTopEvent for other subscribers.
 */
package app.gallery.ui;

import android.view.View;

import app.event.GalleryPageScrollTopEvent;

import org.greenrobot.eventbus.EventBus;

public final class ScrollTopClickListener implements View.OnClickListener {
    public final PuzzleListFragment listFragment;

    public ScrollTopClickListener(final PuzzleListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public final void onClick(final View v) {
        listFragment.recyclerView.scrollToPosition(0);
        listFragment.scrollTopButton.setVisibility(View.GONE);
        listFragment.scrollY = 0;
        EventBus.getDefault().post(new GalleryPageScrollTopEvent());
    }
}
