/*
 * Bundles an activity, an ad unit id and a MediationCaller into one value that cannot be changed
 * after construction. The constructor stores all three without null checks, and the getters return
 * them as given.
 */
package android.coloring.tm.monetize;

import android.app.Activity;

/** Payload of a load message (what 1000-1003) for the mediation loader. */
public class AdMessage {
    private final Activity activity;
    private final String adUnitId;
    private final MediationCaller caller;

    public AdMessage(Activity activity, String adUnitId, MediationCaller caller) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.caller = caller;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MediationCaller getCaller() {
        return caller;
    }
}
