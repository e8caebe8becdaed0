/*
 * Lazy singleton that starts the AdMob SDK; the listener hears when initialization completes.
 */
package com.calvofen.game.mediation;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Starts the AdMob SDK and tells the listener when it is ready. */
public class MediationAdMob {
    private static MediationAdMob instance;

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized MediationAdMob getInstance() {
        if (instance == null) instance = new MediationAdMob();
        return instance;
    }

    public void initialize(Context context, OnInitializationCompleteListener listener) {
        // Passes the application context, so the SDK holds no Activity.
        MobileAds.initialize(context.getApplicationContext(), listener);
    }
}
