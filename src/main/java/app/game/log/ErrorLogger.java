/*
 * Writes a recoverable error and its stack trace to the warning log.
 */
package app.game.log;

import android.util.Log;

/** Records an error that the game survives. */
public final class ErrorLogger {
    public static void logError(Throwable error) {
        Log.w("ErrorLogger", error);
    }
}
