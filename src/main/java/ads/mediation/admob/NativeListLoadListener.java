/*
 * Handles each list native ad load that YandexMediation.requestListNativeAd starts. With a
 * container, the ad is inflated and shown at once. With a null container, it is queued in
 * NativeAdPool.yandexListNativeAds for a later showListNative. Each successful load then requests
 * one more while the pool holds two or fewer ads, so the pool refills to three.
 */
package ads.mediation.admob;

import android.coloring.tm.monetize.BaseCaller;
import android.coloring.tm.monetize.utils.NativeAdViewUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdView;

/**
 * 列表广告预加载侦听
 */
public class NativeListLoadListener implements NativeAdLoadListener {

    public final YandexMediation mediation;
    public final BaseCaller caller;
    public final String adUnitId;
    public final FrameLayout layout;
    public final int layoutResId;

    public NativeListLoadListener(YandexMediation mediation, BaseCaller caller, String adUnitId, FrameLayout layout, int layoutResId) {
        this.mediation = mediation;
        this.caller = caller;
        this.adUnitId = adUnitId;
        this.layout = layout;
        this.layoutResId = layoutResId;
    }

    @Override
    public void onAdLoaded(@NonNull NativeAd nativeAd) {
        if (caller != null) {
            caller.onAdLoaded(adUnitId);
        }
        nativeAd.setNativeAdEventListener(new NativeListImpressionListener(this));
        // The caller has already been told of the load, but with no live activity the ad is
        // neither shown nor pooled and no refill is requested, which ends the refill chain.
        if (mediation.activity == null) return;
        if (mediation.activity.isDestroyed()) return;
        if (layout == null) {
            NativeAdPool.yandexListNativeAds.add(nativeAd);
        } else {
            NativeAdView nativeAdView = (NativeAdView) mediation.activity.getLayoutInflater().inflate(layoutResId, null);
            NativeAdViewUtils.INSTANCE.populateUnifiedNativeAdView(nativeAd, nativeAdView);
            layout.removeAllViews();
            layout.addView(nativeAdView);
            layout.setVisibility(View.VISIBLE);
        }
        // Example: a shown ad leaves the pool at 0, so a pooled request follows; pool sizes 1 and
        // 2 each trigger another one; at size 3 the chain stops.
        if (NativeAdPool.yandexListNativeAds.size() <= 2) {
            mediation.requestListNativeAd(null, adUnitId, layoutResId, caller);
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
        if (caller != null) {
            // A failure reports code 1 with an empty message and requests nothing more.
            caller.onAdError(1, "");
        }
    }
}
