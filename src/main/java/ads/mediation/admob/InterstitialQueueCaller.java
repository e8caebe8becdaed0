package ads.mediation.admob;

import android.coloring.tm.monetize.BaseMediation;
import android.coloring.tm.monetize.MediationCaller;

/**
 * Wraps the caller given to AdManager so that a successful interstitial load puts its mediation
 * into interstitialQueue. All events are then passed on to the outer caller.
 */
public class InterstitialQueueCaller extends MediationCaller {
    public final AdManager adManager;
    public final MediationCaller caller;
    public final BaseMediation mediation;

    public InterstitialQueueCaller(AdManager manager, MediationCaller caller, BaseMediation mediation) {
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
    public void onAdClosed(String arg, int args) {
        caller.onAdClosed(arg,args);
    }

    @Override
    public void onAdError(int arg, String args) {
        caller.onAdError(arg,args);
    }

    @Override
    public void onAdImpression(String arg) {
        caller.onAdImpression(arg);
    }

    @Override
    public void onAdLoaded(String arg) {
        // The mediation is queued before the caller is told, so the caller's onAdLoaded already
        // finds it in interstitialQueue.
        adManager.interstitialQueue.add(mediation);
        caller.onAdLoaded(arg);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        caller.onAdShowedFullScreenContent();
    }
}
