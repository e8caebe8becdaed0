package app.splash.ui;

import app.game.main.collection.PuzzleAdapter;

/**
 * 详情页回调
 */
public
class DetailItemListener implements PuzzleAdapter.OnItemClickListener {
    /**
     * Kept so unlock callbacks can reach the fragment's theme, adapter and lock layout.
     */
    public final ThemeDetailFragment fragment;

    public DetailItemListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

}
