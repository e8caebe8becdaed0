/*
 * Triggers the first LevelRepository.getInstance() call on a background thread and returns null;
 * doInBackground does not use the stored context.
 */
package app.game.support;

import android.content.Context;
import android.os.AsyncTask;

import app.game.data.local.LevelRepository;

/** Opens the saved-levels store off the main thread at start, before the lists first read it. */
public class StartupTask extends AsyncTask<Void, Void, Void> {
    public final Context context;

    public StartupTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        LevelRepository.getInstance();
        return null;
    }
}
