package ads.mediation.admob;

import android.coloring.tm.monetize.BaseMediation;
import android.coloring.tm.monetize.MediationCaller;

/**
 * Same wrapper as the queue variant, except that successful interstitial loads are added to
 * interstitialPool.
 */
public class InterstitialPoolCaller extends MediationCaller {


    public final AdManager adManager;
    public final MediationCaller caller;
    public final BaseMediation mediation;

    public InterstitialPoolCaller(AdManager manager, MediationCaller caller, BaseMediation mm) {
        this.adManager = manager;
        this.caller = caller;
        this.mediation = mm;
    }

    @Override
    public void onAdClick() {
        super.onAdClick();
        caller.onAdClick();
    }

    @Override
    public void onAdClosed(String arg, int args) {
        caller.onAdClosed(arg, args);
    }

    @Override
    public void onAdError(int arg, String args) {
        caller.onAdError(arg, args);
    }

    @Override
    public void onAdImpression(String arg) {
        caller.onAdImpression(arg);
    }

    @Override
    public void onAdLoaded(String arg) {
        // The mediation is pooled before the caller is told, so the outer caller sees it already
        // in interstitialPool.
        adManager.interstitialPool.add(mediation);
        caller.onAdLoaded(arg);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        caller.onAdShowedFullScreenContent();
    }
}
