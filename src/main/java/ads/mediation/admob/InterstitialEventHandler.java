package ads.mediation.admob;

import android.coloring.tm.monetize.BaseCaller;
import android.coloring.tm.monetize.MediationCaller;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

/**
 * 插屏广告事件侦听
 */
public class InterstitialEventHandler implements InterstitialAdEventListener {

    /**
     * Source of caller and adUnitId for every event of this interstitial.
     */
    public final InterstitialLoadListener loadListener;


    public InterstitialEventHandler(InterstitialLoadListener loadListener) {
        this.loadListener = loadListener;
    }


    @Override
    public void onAdShown() {
        if (loadListener.caller instanceof MediationCaller) ((MediationCaller) loadListener.caller).onAdShowedFullScreenContent();
        // Called when ad is shown.
    }

    @Override
    public void onAdFailedToShow(@NonNull AdError adError) {
        // Called when ad failed to show.
    }

    @Override
    public void onAdDismissed() {
        // Called when ad is dismissed.
        BaseCaller caller = loadListener.caller;
        // Interstitials carry no reward, so dismissal always reports 1.
        if (caller != null) {
            caller.onAdClosed(loadListener.adUnitId, 1);
        }
    }

    @Override
    public void onAdClicked() {
        // Called when a click is recorded for an ad.
    }

    @Override
    public void onAdImpression(@NonNull ImpressionData impressionData) {
        // Called when an impression is recorded for an ad.
        BaseCaller caller = loadListener.caller;
        // Impressions are forwarded with the unit id the ad was loaded for.
        if (caller != null) {
            caller.onAdImpression(loadListener.adUnitId);
        }
    }
}
