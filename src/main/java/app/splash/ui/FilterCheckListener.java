/*
 * Maps the checked radio id to a filter type and passes it, with the stored fragment, to
 * ThemeListFragment's static applyFilter.
 */
package app.splash.ui;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.kyle.radiogrouplib.NestedRadioGroup;

/** The theme filter: All (ww), Coin (wx) or VIP (wy) picks the themes the grid shows. */
public class FilterCheckListener implements NestedRadioGroup.OnCheckedChangeListener {
    public final ThemeListFragment fragment;

    public FilterCheckListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
        // Any id other than wx and wy gives 0, so an unexpected id shows all themes; for example,
        // checking wy gives type 2.
        int type = checkedId == R.id.wx ? 1 : checkedId == R.id.wy ? 2 : 0;
        ThemeListFragment.applyFilter(fragment, type);
    }
}
