// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads): native loader; a load hands back an ad at once (no network).
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdLoader {
    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Never calls onAdFailedToLoad, unlike the SDK, which reports failed loads through it.
            if (listener != null) listener.onAdLoaded(new NativeAd(configuration.getAdUnitId()));
        });
    }
}
