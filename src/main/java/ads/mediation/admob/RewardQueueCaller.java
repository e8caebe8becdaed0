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
        adManager.rewardQueue.add(mediation);
        // rewardQueueByUnit is a plain LinkedHashMap, so access is locked on the map itself. A second
        // load with the same unit id replaces the map entry, while the queue keeps both.
        synchronized (adManager.rewardQueueByUnit) {
            adManager.rewardQueueByUnit.put(arg, mediation);
        }

        caller.onAdLoaded(arg);
    }

}
