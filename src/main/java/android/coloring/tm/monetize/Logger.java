/*
 * Logs debug text under the tag monetize; a null message is logged as the text null.
 */
package android.coloring.tm.monetize;

import android.util.Log;

/** Debug log of the ad layer. */
public class Logger {
    public static void d(String msg) {
        Log.d("monetize", String.valueOf(msg));
    }
}
