// Stand-in for Google Mobile Ads (play-services-ads): result of the SDK start.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {
    /** Adapter name to state; the stand-in has no mediation adapters. */
    public Map<String, String> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
