package ads.mediation.admob;

import android.coloring.tm.monetize.BaseMediation;
import android.coloring.tm.monetize.MediationCaller;

/**
 * Wrapper for reward loads. A loaded mediation is appended to rewardQueue and also indexed by unit
 * id in rewardQueueByUnit.
 */
public class RewardQueueCaller extends MediationCaller {
    public final AdManager adManager;
    public final MediationCaller caller;
    public final BaseMediation mediation;

    public RewardQueueCaller(AdManager manager, MediationCaller caller, BaseMediation mediation) {
        this.adManager = manager;
        this.caller = caller;
        this.mediation = mediation;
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
        adManager.rewardQueue.add(mediation);
        // rewardQueueByUnit is a plain LinkedHashMap, so access is locked on the map itself. A second
        // load with the same unit id replaces the map entry, while the queue keeps both.
        synchronized (adManager.rewardQueueByUnit) {
            adManager.rewardQueueByUnit.put(unitId, mediation);
        }

        caller.onAdLoaded(unitId);
    }

}
