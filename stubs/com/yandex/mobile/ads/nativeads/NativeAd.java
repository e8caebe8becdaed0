// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads): native ad.
package com.yandex.mobile.ads.nativeads;

public class NativeAd {
    private final NativeAdAssets assets;
    private NativeAdEventListener listener;

    NativeAd(String adUnitId) {
        this.assets = new NativeAdAssets("Sponsored", "Ad unit " + adUnitId, "Open");
    }

    public NativeAdAssets getAdAssets() {
        return assets;
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    /** Binds the ad into its view; the view counts one impression. */
    public void bindNativeAd(NativeAdView view) {
        view.setNativeAd(this);
        // Reports the impression at bind time with null data, where the SDK waits until the ad is
        // seen.
        if (listener != null) listener.onImpression(null);
    }
}
