/*
 * Holds the detail fragment it was created for; the navigator is read at click time rather than at
 * construction, so it must be set before the first click.
 */
package app.splash.ui;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final ThemeDetailFragment fragment;

    @Override
    public final void onClick(View it) {
        // Any click on the bound view goes back through the fragment's navigator.
        this.fragment.navigator.goBack();
    }

    public BackClickListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

}
