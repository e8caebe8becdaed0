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

    public RewardPoolCaller(AdManager manager, MediationCaller caller, BaseMediation mm) {
        this.adManager = manager;
        this.caller = caller;
        this.mediation = mm;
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
        adManager.rewardPool.add(mediation);
        // The map is locked because LinkedHashMap is not thread-safe. A repeated unit id
        // overwrites the map entry, but both mediations stay in the pool.
        synchronized (adManager.rewardPoolByUnit) {
            adManager.rewardPoolByUnit.put(arg, mediation);
        }
        caller.onAdLoaded(arg);
    }

}
