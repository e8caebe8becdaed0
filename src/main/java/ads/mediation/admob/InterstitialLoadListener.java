/*
 * Receives the result of one interstitial load started by YandexMediation.loadInterstitial. A
 * loaded ad is stored on the mediation, where isInterstitialLoaded and showInterstitial read it,
 * and the caller is told. A failed load reports code -1 with an empty message to the caller and
 * only logs the SDK description.
 */
package ads.mediation.admob;

import android.coloring.tm.monetize.BaseCaller;
import android.coloring.tm.monetize.Logger;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

public class InterstitialLoadListener implements InterstitialAdLoadListener {

    public final YandexMediation mediation;
    public final BaseCaller caller;
    public final String adUnitId;

    public InterstitialLoadListener(YandexMediation mediation, BaseCaller caller, String adUnitId) {
        this.mediation = mediation;
        this.caller = caller;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        mediation.interstitialAd = interstitialAd;
        Logger.d("AppOpenAd loaded");
        // The event handler keeps this listener, so the shown, dismissed and impression events of
        // this ad reach the same caller and adUnitId that asked for the load.
        mediation.interstitialAd.setAdEventListener(new InterstitialEventHandler(this));
        if (caller != null) {
            caller.onAdLoaded(adUnitId);
            Logger.d("mInterstitialAd onAdSuccess:" + adUnitId);
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
        if (caller != null) {
            caller.onAdError(-1, "");
        }
        Logger.d("AppOpenAd onAdError:" + (adRequestError.getDescription()));
    }
}
