// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads): interstitial; show() reports shown and impression, then dismissed.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public class InterstitialAd {
    private InterstitialAdEventListener listener;
    private boolean shown;

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    /** An ad shows once; the user closes it right away (the dismiss is posted to the main looper). */
    public void show(Activity activity) {
        InterstitialAdEventListener l = listener;
        if (l == null) return;
        if (shown || activity == null) {
            l.onAdFailedToShow(() -> "The ad has already been shown or has no activity.");
            return;
        }
        shown = true;
        l.onAdShown();
        l.onAdImpression(new ImpressionData());
        new Handler(Looper.getMainLooper()).post(l::onAdDismissed);
    }
}
