/*
 * Supplies the gallery's tab pages from lists copied at construction, with titles taken from the
 * matching tab. Every page reports itself as gone on refresh, so the pager rebuilds them all.
 */
package app.game.collection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calvofen.colorpuzzle.bean.GalleryBean;

import java.util.List;

import app.fragment.BaseMultiFragment;

/**
 * The gallery's picture pages, one per tab, titled by the tab's name. The gallery sets a new
 * adapter on each rebuild, so pages are never re-found by position from an older one.
 */
public class GalleryPagerAdapter extends FragmentStatePagerAdapter {
    public final List<BaseMultiFragment> pages;
    public final List<GalleryBean> tabs;

    public GalleryPagerAdapter(FragmentManager fm, List<BaseMultiFragment> pages, List<GalleryBean> tabs) {
        super(fm);
        // The lists are copied, so later changes to the caller's lists do not change the page
        // count behind the pager's back.
        this.pages = new java.util.ArrayList<>(pages);
        this.tabs = new java.util.ArrayList<>(tabs);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged
        // instead of keeping them by position.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabs must have at least as many entries as pages, or titling a page throws
        // IndexOutOfBoundsException.
        return tabs.get(position).name;
    }
}
