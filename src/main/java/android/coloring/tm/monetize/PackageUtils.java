/*
 * Keeps two mutable static flags with no synchronisation, and converts dp to pixels by passing the
 * int on to DensityUtils.dpToPx, which rounds to the nearest pixel.
 */
package android.coloring.tm.monetize;

import android.content.Context;

/** Flags that pick the ad network and the test-device mode, and a dp helper. */
public class PackageUtils {
    /** Yandex instead of AdMob; set at start from the network or SIM country. */
    public static boolean isRussia = false;
    /** Set once the ads SDK has started; native ads stay off on a test device. */
    public static boolean isTestDevice = false;

    public static int dp2px(Context context, int dp) {
        return app.common.display.DensityUtils.dpToPx(context, dp);
    }
}
