/*
 * Creates the three home tab fragments on demand by position.
 */
package app.game.collection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.gallery.ui.GalleryFragment;
import app.gallery.ui.MyPuzzlesFragment;
import app.splash.ui.ThemeListFragment;

/** The home tabs' pages: 0 Gallery, 1 Collections, 2 My Puzzles (pages get setUserVisibleHint). */
public class HomePagerAdapter extends FragmentPagerAdapter {

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position.
        // Position 2 and any other value fall to My Puzzles.
        switch (position) {
            case 0:
                return new GalleryFragment();
            case 1:
                return new ThemeListFragment();
            default:
                return new MyPuzzlesFragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem. Raising it without adding a case would give extra My
        // Puzzles pages.
        return 3;
    }
}
