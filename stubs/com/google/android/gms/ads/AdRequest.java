// Stand-in for Google Mobile Ads (play-services-ads): ad request; built, handed to loads, answers the test-device check.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Build;

public class AdRequest {
    AdRequest() {
    }

    /** Emulators count as test devices, as the SDK does; no test-device ids are configured. */
    public boolean isTestDevice(Context context) {
        return Build.FINGERPRINT != null && Build.FINGERPRINT.startsWith("generic");
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
