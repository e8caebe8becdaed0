// Stand-in for Google Mobile Ads (play-services-ads): interstitial; loads at once (no network); show() reports shown and impression, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;

public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidEventListener;
    private boolean shown;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Stored but never called, since show() reports no paid event here.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    /** An ad shows once; the user closes it right away (the dismiss is posted to the main looper). */
    public void show(Activity activity) {
        FullScreenContentCallback cb = callback;
        // Without a callback nothing is shown and shown stays false; the SDK shows the ad without
        // a callback too.
        if (cb == null) return;
        if (shown || activity == null) {
            cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown or has no activity."));
            return;
        }
        shown = true;
        cb.onAdShowedFullScreenContent();
        cb.onAdImpression();
        new Handler(Looper.getMainLooper()).post(cb::onAdDismissedFullScreenContent);
    }
}
