/*
 * Handles each single native ad load that YandexMediation.requestNativeAd starts, working on
 * NativeAdPool.yandexNativeAds. A given container receives the freshly inflated ad view, while a
 * null container sends the ad to the pool. After each success, another pooled request is made
 * while the pool has at most two ads, keeping up to three ready for showNative.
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

public class NativeLoadListener implements NativeAdLoadListener {

    public final YandexMediation mediation;
    public final BaseCaller caller;
    public final String adUnitId;
    public final FrameLayout layout;
    public final int layoutResId;

    public NativeLoadListener(YandexMediation mediation, BaseCaller caller, String adUnitId, FrameLayout layout, int layoutResId) {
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
        // Impressions of this ad are reported through the caller and adUnitId held by this
        // listener.
        nativeAd.setNativeAdEventListener(new NativeImpressionListener(this));
        if (mediation.activity == null) return;
        if (mediation.activity.isDestroyed()) return;
        if (layout == null) {
            NativeAdPool.yandexNativeAds.add(nativeAd);
        } else {
            NativeAdView nativeAdView = (NativeAdView) mediation.activity.getLayoutInflater().inflate(layoutResId, null);
            NativeAdViewUtils.INSTANCE.populateUnifiedNativeAdView(nativeAd, nativeAdView);
            // Clearing the container first leaves only this ad view in it.
            layout.removeAllViews();
            layout.addView(nativeAdView);
            layout.setVisibility(View.VISIBLE);
        }
        if (NativeAdPool.yandexNativeAds.size() <= 2) {
            mediation.requestNativeAd(null, adUnitId, layoutResId, caller);
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
        if (caller != null) {
            // A failure reports code 1 with an empty message, unlike the -1 used for interstitial
            // and rewarded failures, and no retry is made.
            caller.onAdError(1, "");
        }
    }
}
