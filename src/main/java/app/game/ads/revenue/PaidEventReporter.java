/*
 * Sends each paid ad event's revenue to analytics through a single shared instance.
 */
package app.game.ads.revenue;

import com.google.android.gms.ads.AdValue;

import java.util.Arrays;

import app.util.GameUtils;

/** Reports the revenue of each paid ad event to analytics (value in micros, currency, precision). */
public final class PaidEventReporter {
    public static final PaidEventReporter INSTANCE = new PaidEventReporter();

    private PaidEventReporter() {
    }

    public void report(AdValue adValue) {
        // A null value is dropped without logging anything.
        if (adValue == null) return;
        // Values are logged as strings in a fixed order. For example, 0.0125 in the ad's currency
        // arrives as 12500 micros and is logged as "12500".
        GameUtils.logEvent("ad_paid_event", Arrays.asList(String.valueOf(adValue.getValueMicros()),
                adValue.getCurrencyCode(), String.valueOf(adValue.getPrecisionType())));
    }
}
