/*
 * Keeps one process-wide flag that starts true. It is volatile, so a write on any thread is seen
 * by later reads on other threads.
 */
package android.coloring.tm.monetize;

/** Whether returning to the app may show the app-switch interstitial; off while an ad of the app's own is up. */
public class AdRunEnvironment {
    private static volatile boolean adSwitchEnable = true;

    public static void setAdSwitchEnable(boolean enable) {
        adSwitchEnable = enable;
    }

    public static boolean adSwitchEnable() {
        return adSwitchEnable;
    }
}
