/*
 * Receives the callbacks of a reward load that AdManager started for its pool. On success it
 * records the mediation before telling caller, and it passes errors, impressions and close results
 * straight through.
 */
package ads.mediation.admob;

import android.coloring.tm.monetize.BaseMediation;
import android.coloring.tm.monetize.MediationCaller;

/**
 * Pool counterpart of RewardQueueCaller. It fills rewardPool and rewardPoolByUnit instead of the
 * queue and its map.
 */
public class RewardPoolCaller extends MediationCaller {

    public final AdManager adManager;
    public final MediationCaller caller;
    public final BaseMediation mediation;

    public RewardPoolCaller(AdManager manager, MediationCaller caller, BaseMediation mediation) {
        this.adManager = manager;
        this.caller = caller;
        this.mediation = mediation;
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
        adManager.rewardPool.add(mediation);
        // rewardPoolByUnit is a plain LinkedHashMap, so writers lock on the map. A repeated unit
        // id keeps only the newest mediation there, while rewardPool keeps every one.
        synchronized (adManager.rewardPoolByUnit) {
            adManager.rewardPoolByUnit.put(unitId, mediation);
        }
        caller.onAdLoaded(unitId);
    }

}
