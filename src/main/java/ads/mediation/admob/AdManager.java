/*
 * Creates one mediation per ad load and keeps loaded interstitial and reward mediations in shared
 * collections. Loads of those two kinds start as messages to handler, whose what code picks a
 * private load method. That method checks the unit id and creates an AdMob or Yandex mediation,
 * depending on PackageUtils.isRussia. It then passes a wrapper caller that adds the mediation to
 * its queue or pool once loaded. Reward wrappers also index the mediation by unit id in the
 * matching map. Native loads skip the handler and the collections and go straight to a new
 * mediation.
 */
package ads.mediation.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.coloring.tm.monetize.AdMessage;
import android.coloring.tm.monetize.BaseMediation;
import android.coloring.tm.monetize.Logger;
import android.coloring.tm.monetize.MediationCaller;
import android.coloring.tm.monetize.PackageUtils;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds the loaded interstitial and reward mediations. Loads are requested by posting messages to
 * handler.
 */
public class AdManager {

    // 插页池
    public final ConcurrentLinkedQueue<BaseMediation> interstitialPool = new ConcurrentLinkedQueue();
    // 插页队列
    public final ConcurrentLinkedQueue<BaseMediation> interstitialQueue = new ConcurrentLinkedQueue();
    // 激励队列
    public final ConcurrentLinkedQueue<BaseMediation> rewardQueue = new ConcurrentLinkedQueue();
    // 激励缓存
    public final ConcurrentLinkedQueue<BaseMediation> rewardPool = new ConcurrentLinkedQueue();

    /**
     * Latest loaded reward mediation per unit id, filled together with rewardQueue; a repeated
     * unit id keeps only the newest entry. Writers lock on this map.
     */
    public final LinkedHashMap<String, BaseMediation> rewardQueueByUnit = new LinkedHashMap();

    /**
     * Same as rewardQueueByUnit, but filled together with rewardPool.
     */
    public final LinkedHashMap<String, BaseMediation> rewardPoolByUnit = new LinkedHashMap();

    public static AdManager instance;

    public AdManager() {

    }

    /**
     * Creates the instance on first call. Since handler is a field initializer, the thread making
     * that first call supplies the handler's Looper.
     */
    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    /**
     * A fresh mediation is created for each call, and the container argument is not passed on.
     * With AdMobMediation, the null container sends the loaded ad into the shared native pool
     * instead of a view.
     */
    public void loadNative(Activity activity, FrameLayout container, String unitId, MediationCaller caller, int layoutId) {
        Logger.d("loadNative:" + unitId);
        BaseMediation mediation = createMediation();
        mediation.loadNative(activity, null, unitId, caller, layoutId);
    }


    public final BaseMediation createMediation() {
        if (PackageUtils.isRussia) {
            return new YandexMediation();
        } else {
            return new AdMobMediation();
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread and throws if that
     * thread has none. Each handled message must carry an AdMessage in obj, and codes other than
     * the four below are ignored.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000: {
                    AdMessage adMessage = (AdMessage) msg.obj;
                    loadInterstitialQueue(adMessage.getActivity(), adMessage.getAdUnitId(), adMessage.getCaller());
                    break;
                }
                case 1001: {
                    AdMessage adMessage = (AdMessage) msg.obj;
                    loadRewardQueue(adMessage.getActivity(), adMessage.getAdUnitId(), adMessage.getCaller());
                    break;
                }
                case 1002: {
                    AdMessage adMessage = (AdMessage) msg.obj;
                    loadInterstitialPool(adMessage.getActivity(), adMessage.getAdUnitId(), adMessage.getCaller());
                    break;
                }
                case 1003: {
                    AdMessage adMessage = (AdMessage) msg.obj;
                    loadRewardPool(adMessage.getActivity(), adMessage.getAdUnitId(), adMessage.getCaller());
                    break;
                }
            }
        }
    };

    /**
     * Exceptions while creating or starting the load are printed and swallowed, so caller gets no
     * error callback for them.
     */
    private void loadInterstitialQueue(Activity activity, String unitId, MediationCaller caller) {
        try {
            if (toCheckUnitId(unitId, caller)) return;
            BaseMediation mediation = createMediation();
            mediation.loadInterstitial(activity, unitId, false, new InterstitialQueueCaller(this, caller, mediation));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadRewardQueue(Activity activity, String unitId, MediationCaller caller) {
        try {
            if (toCheckUnitId(unitId, caller)) return;
            BaseMediation mediation = createMediation();
            mediation.loadReward(activity, false, unitId, new RewardQueueCaller(this, caller, mediation));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadRewardPool(Activity activity, String unitId, MediationCaller caller) {
        try {
            if (toCheckUnitId(unitId, caller)) return;
            BaseMediation mediation = createMediation();
            mediation.loadReward(activity, false, unitId, new RewardPoolCaller(this, caller, mediation));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadInterstitialPool(Activity activity, String unitId, MediationCaller caller) {
        try {
            if (toCheckUnitId(unitId, caller)) return;
            BaseMediation mediation = createMediation();
            mediation.loadInterstitial(activity, unitId, false, new InterstitialPoolCaller(this, caller, mediation));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true to stop the load after reporting -1 to caller when the unit id is null or
     * empty, so caller must be non-null in that case.
     */
    private boolean toCheckUnitId(String unitId, MediationCaller caller) {
        if (unitId == null || unitId.equals("")) {
            caller.onAdError(-1, "unit id is null");
            return true;
        }
        return false;
    }
}
