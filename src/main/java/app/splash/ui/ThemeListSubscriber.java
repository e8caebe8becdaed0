/*
 * Receives the remote theme list for a ThemeListFragment. Errors and empty results both make the
 * fragment load its local themes. A non-empty list first replaces the fragment's cached themes and
 * then refreshes its display with the same list. Completion does nothing.
 */
package app.splash.ui;

import android.util.Log;

import com.calvofen.colorpuzzle.bean.Themes;

import java.util.List;

import app.net.BaseSubscriber;

public class ThemeListSubscriber extends BaseSubscriber {
    public final ThemeListFragment host;

    public ThemeListSubscriber(ThemeListFragment host) {
        super();
        this.host = host;
    }


    @Override
    public void onCustomError(Throwable t) {
        Log.d("log", "galleryConfig  onCustomError");
        // Any error falls back to the default gallery.
        host.loadLocalThemes();
    }

    @Override
    public void onCustomNext(Object result) {
        // Unchecked cast: a payload that is not a list of Themes fails here or later.
        List<Themes> data = (List) result;
        Log.d("log", "galleryConfig onCustomNext " + data.size());
        // An empty list is handled like an error and loads the defaults.
        if (data.isEmpty()) {
            host.loadLocalThemes();
        } else {
            // Replaces the host's themes rather than appending to them.
            host.cachedThemes.clear();
            host.cachedThemes.addAll(data);
            // The cache is filled before refreshThemes runs, so the fragment holds the new list in
            // both places by then.
            host.refreshThemes(data);
        }

    }


    /**
     * Nothing to do here, because results arrive through onCustomNext.
     */
    @Override
    public void onComplete() {

    }
}
