/*
 * Turns milliseconds into HH:mm:ss. Negative input clamps to zero and hours do not wrap; for
 * example, 3,725,000 ms gives 01:02:05.
 */
package app.util;

import java.util.Locale;

/** Formats a duration in milliseconds as a clock text, HH:mm:ss. */
public class TimeFormatter {

    public static String format(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L);
    }
}
