/*
 * Same wrapper as InterstitialPoolCaller, but a loaded mediation goes to
 * AdManager.interstitialQueue. Events other than load are forwarded unchanged, and caller must be
 * non-null because no method checks it.
 */
package ads.mediation.admob;

import android.coloring.tm.monetize.BaseMediation;
import android.coloring.tm.monetize.MediationCaller;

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
    public void onAdClosed(String unitId, int result) {
        caller.onAdClosed(unitId,result);
    }

    @Override
    public void onAdError(int code, String msg) {
        caller.onAdError(code,msg);
    }

    @Override
    public void onAdImpression(String unitId) {
        caller.onAdImpression(unitId);
    }

    @Override
    public void onAdLoaded(String unitId) {
        // Added before onAdLoaded is forwarded, so the caller can take the mediation from the
        // queue at once.
        adManager.interstitialQueue.add(mediation);
        caller.onAdLoaded(unitId);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        caller.onAdShowedFullScreenContent();
    }
}
