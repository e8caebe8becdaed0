/*
 * Each click builds a new CoinDialog on the fragment's activity, read at click time, and shows it
 * with source 1, so repeated clicks each open another dialog.
 */
package app.splash.ui;

import android.view.View;

import app.ui.dialog.CoinDialog;

/** The coin bar of the theme list opens the coin shop (source 1, the header entry). */
public class HeaderClickListener implements View.OnClickListener {
    public final ThemeListFragment fragment;

    public HeaderClickListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new CoinDialog(fragment.getActivity(), 1).show();
    }
}
