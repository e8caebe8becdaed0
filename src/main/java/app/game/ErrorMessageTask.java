/*
 * Runnable that shows a short level-restore toast with the given activity as context. It must run
 * on a thread with a Looper, typically the main thread, since Toast needs one.
 */
package app.game;

import android.app.Activity;
import android.widget.Toast;

import com.christmas.puzzles.jigsawcraft.game.art.R;

/** Shows that the level could not be restored. */
public class ErrorMessageTask implements Runnable {
    public final Activity activity;
    public final ErrorCallback callback;

    public ErrorMessageTask(Activity activity, ErrorCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.level_restore_error, Toast.LENGTH_SHORT).show();
    }
}
