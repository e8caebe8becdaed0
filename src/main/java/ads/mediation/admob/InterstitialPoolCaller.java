/*
 * Wraps the caller of an interstitial pool load. Once the ad loads, the mediation that holds it is
 * added to AdManager.interstitialPool, and every event is then passed on to the wrapped caller.
 * caller must be non-null, since each method calls it without a check.
 */
package ads.mediation.admob;

import android.coloring.tm.monetize.BaseMediation;
import android.coloring.tm.monetize.MediationCaller;

public class InterstitialPoolCaller extends MediationCaller {


    public final AdManager adManager;
    public final MediationCaller caller;
    public final BaseMediation mediation;

    public InterstitialPoolCaller(AdManager manager, MediationCaller caller, BaseMediation mediation) {
        this.adManager = manager;
        this.caller = caller;
        this.mediation = mediation;
    }

    @Override
    public void onAdClick() {
        super.onAdClick();
        caller.onAdClick();
    }

    @Override
    public void onAdClosed(String unitId, int result) {
        caller.onAdClosed(unitId, result);
    }

    @Override
    public void onAdError(int code, String msg) {
        caller.onAdError(code, msg);
    }

    @Override
    public void onAdImpression(String unitId) {
        caller.onAdImpression(unitId);
    }

    @Override
    public void onAdLoaded(String unitId) {
        // Adding before forwarding means the caller's onAdLoaded already finds the mediation in
        // the pool.
        adManager.interstitialPool.add(mediation);
        caller.onAdLoaded(unitId);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        caller.onAdShowedFullScreenContent();
    }
}
