/*
 * Keeps one application-wide context for the data layer, set once by init at start-up.
 */
package app.game.data;

import android.content.Context;

/** Holds the application context for the data layer, set at start. */
public final class DataManager {
    public static final DataManager instance = new DataManager();

    public Context context;

    public static DataManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Only the application context is stored, so no activity is kept alive through this
        // singleton.
        this.context = context.getApplicationContext();
    }
}
