/*
 * Decides when interstitial ads may appear, and drives the loading and showing of interstitial,
 * splash, reward and native ads through the singleton ads.mediation.admob.AdManager. Each load
 * posts a Message carrying an AdMessage to that singleton's handler. Its wrapping MediationCaller
 * logs events, retries failures against a static counter, and reloads after a close when
 * continuous is set. Shows take a ready mediation from the singleton's queues or pools, so a
 * matching load must have succeeded first. showInterstitialDirect stores the caller in
 * currentCallback; the interstitial and splash load callbacks forward to it and then stamp the
 * cooldown time that canShowInterstitial reads.
 */
package app.game.ads.manager;

import android.app.Activity;
import android.app.Dialog;
import android.coloring.tm.monetize.AdMessage;
import android.coloring.tm.monetize.AdRunEnvironment;
import android.coloring.tm.monetize.BaseMediation;
import android.coloring.tm.monetize.Logger;
import android.coloring.tm.monetize.MediationCaller;
import android.coloring.tm.monetize.PackageUtils;
import android.content.Context;
import android.os.Message;
import android.widget.FrameLayout;

import com.calvofen.colorpuzzle.AppSwitchManager;
import com.calvofen.config.AdConfig;
import com.calvofen.config.AppConfig;

import app.util.GameUtils;
import app.dialog.DialogHolder;
import app.dialog.ShadowDialog;
import app.game.prefs.PrefsHelper;

import java.util.Iterator;

public class AdManager {
    /**
     * Milliseconds since the epoch of the last interstitial close that had a currentCallback. It
     * starts at 0, so the first cooldown check always passes, because the elapsed time is huge.
     */
    public static long lastInterShownTime = 0;
    /**
     * Set by showInterstitialDirect and read by the callbacks built in loadInterstitial and
     * loadSplash. Click and impression events are forwarded while it is set. The close event is
     * forwarded once, and then the field is set back to null.
     */
    public static MediationCaller currentCallback;
    /**
     * Shared by both branches of preloadNative. Any successful native load resets it to 0,
     * whichever branch started it.
     */
    public static int nativeRetryCount = 0;
    /**
     * Shared by loadInterstitial and loadSplash, and no method in this class sets it back to zero.
     * Failures of both ad kinds therefore draw on one budget of 16 retries.
     */
    public static int interRetryCount = 0;
    /**
     * Retry budget for loadRewardAdFallback only. A successful fallback reward load resets it to
     * 0.
     */
    public static int rewardRetryCount = 0;
    /**
     * Retry budget for loadRewardAd only, separate from rewardRetryCount. A successful load resets
     * it to 0.
     */
    public static int rewardLoadRetryCount = 0;

    public static boolean canShowInterstitial(String interstitialId, Context context) {
        // The division truncates to whole seconds. For example, with a duration of 30 and a last
        // close 29.9 s ago, period is 29, and 29 < 30 returns false.
        long period = (System.currentTimeMillis() - lastInterShownTime) / 1000;
        if (period < AppConfig.getIns().getDuration()) {
            return false;
        }

        // On the Russia flag the Yandex unit is passed instead of the argument, but
        // hasCachedInterstitial ignores its unitId, so both returns read the same queue.
        if (PackageUtils.isRussia) {
            return hasCachedInterstitial(AdConfig.UNIT_YANDEX_INTER) && !GameUtils.isAdFree(context);
        }
        return hasCachedInterstitial(interstitialId) && !GameUtils.isAdFree(context);
    }

    // 尺寸页面退出广告逻辑
    public static boolean canShowSizeExitInterstitial(String interstitialId, Context context) {
        //   尺寸页面显示广告逻辑
        int currentCount = PrefsHelper.getInt(context, "gameSizePageExitShowAdCount", 0);

        // The count is only read here. Nothing in this method increments it, so whatever code
        // counts page exits must update the pref.
        GameUtils.log("canDisplaySizeExitInterstitial count:" + currentCount + "  " + AppConfig.getIns().getGameSizePageExitShowAdCount());

        // True only when the count is a positive multiple of the configured step N. With N = 3,
        // counts 0, 1, 2 and 4 fail and counts 3 and 6 pass. An N of 0 throws an
        // ArithmeticException from the integer remainder. No cooldown check is made here, unlike
        // canShowInterstitial.
        if (currentCount % AppConfig.getIns().getGameSizePageExitShowAdCount() == 0 && currentCount / AppConfig.getIns().getGameSizePageExitShowAdCount() != 0) {
            if (PackageUtils.isRussia) {
                return hasCachedInterstitial(AdConfig.UNIT_YANDEX_INTER) && !GameUtils.isAdFree(context);
            }
            return hasCachedInterstitial(interstitialId) && !GameUtils.isAdFree(context);
        }
        return false;
    }

    /**
     * Only the pool or queue being non-empty is checked. The unitId argument and the isRussia
     * branch do not change the result.
     */
    public static boolean hasPooledReward(String unitId) {
        boolean status;
        if (PackageUtils.isRussia) {
            status = ads.mediation.admob.AdManager.getInstance().rewardPool.isEmpty();
        } else {
            status = ads.mediation.admob.AdManager.getInstance().rewardPool.isEmpty();
        }
        return !status;
    }

    /**
     * The result is true when rewardQueue is non-empty. That is the queue showRewardVideoFallback
     * polls, whereas hasPooledReward reads rewardPool. Neither unitId nor the Russia flag changes
     * the result.
     */
    public static boolean hasCachedReward(String unitId) {
        boolean status;
        if (PackageUtils.isRussia) {
            status = ads.mediation.admob.AdManager.getInstance().rewardQueue.isEmpty();
        } else {
            status = ads.mediation.admob.AdManager.getInstance().rewardQueue.isEmpty();
        }
        return !status;
    }

    /**
     * The result is true when interstitialQueue is non-empty, which is the same queue
     * showInterstitialDirect polls. unitId is not read.
     */
    public static boolean hasCachedInterstitial(String unitId) {
        boolean status;
        if (PackageUtils.isRussia) {
            status = ads.mediation.admob.AdManager.getInstance().interstitialQueue.isEmpty();
        } else {
            status = ads.mediation.admob.AdManager.getInstance().interstitialQueue.isEmpty();
        }
        return !status;
    }

    /**
     * The result is true when interstitialPool is non-empty. Nothing else in this class reads that
     * pool.
     */
    public static boolean hasPooledInterstitial(String unitId) {
        boolean status;
        if (PackageUtils.isRussia) {
            status = ads.mediation.admob.AdManager.getInstance().interstitialPool.isEmpty();
        } else {
            status = ads.mediation.admob.AdManager.getInstance().interstitialPool.isEmpty();
        }
        return !status;
    }

    /**
     * Returns quietly for a null activity or an ad-free user. In that case no message is posted
     * and the retry counter is left untouched.
     */
    public static void loadRewardAd(Activity act, int msDelay, boolean continuous, String unit) {
        if (act == null) return;
        if (GameUtils.isAdFree(act)) return;

        GameUtils.logEvent("ad_reward_loading");
        ads.mediation.admob.AdManager manager = ads.mediation.admob.AdManager.getInstance();
        // The wrapper only logs and retries. It does not call super.onAdError and takes no caller,
        // so no one outside hears about a load failure.
        MediationCaller callback = new MediationCaller() {
            @Override
            public void onAdLoaded(String unitId) {
                super.onAdLoaded(unitId);

                GameUtils.logEvent("ad_reward_loading_success");
                rewardLoadRetryCount = 0;
            }

            @Override
            public void onAdError(int code, String error) {
                GameUtils.logEvent("ad_reward_loading_fail");
                // The counter is checked before it is incremented, so counts 0 to 15 allow 16
                // retries, with delays of 1000, 2000, up to 16000 ms. After that the count stays
                // at 16 and further failures stop retrying until some load succeeds.
                if (continuous && (rewardLoadRetryCount <= 15)) {
                    rewardLoadRetryCount++;
                    loadRewardAd(act, msDelay + 1000, true, unit);
                }
            }
        };
        // Hand the load request to the mediation handler
        Message message = Message.obtain();
        message.obj = new AdMessage(act, unit, callback);
        // A what code of 1003 marks this reward load for the singleton's handler.
        // loadRewardAdFallback posts 1001 instead.
        message.what = 1003;
        manager.handler.sendMessageDelayed(message, msDelay);
    }

    // 激励广告
    public static void loadRewardAd(Activity act, String unit) {
        if (act == null) return;

        // Always starts at zero delay with continuous retries. On the Russia flag the given unit
        // is replaced by the Yandex reward unit.
        if (PackageUtils.isRussia) {
            loadRewardAd(act, 0, true, AdConfig.UNIT_YANDEX_REWARD);
        } else {
            loadRewardAd(act, 0, true, unit);
        }
    }

    // 退出时
    public static void loadExitInterstitial(Activity act) {
        // The three no-argument interstitial loaders differ only in the non-Russia unit they pass.
        // Each one loads continuously with no caller.
        if (PackageUtils.isRussia) {
            loadInterstitial(act, AdConfig.UNIT_YANDEX_INTER, 0, true, null);
        } else {
            loadInterstitial(act, AdConfig.UNIT_INTER_EXIT, 0, true, null);
        }
    }


    public static void loadInterstitial(Activity act) {
        if (PackageUtils.isRussia) {
            loadInterstitial(act, AdConfig.UNIT_YANDEX_INTER, 0, true, null);
        } else {
            loadInterstitial(act, AdConfig.UNIT_INTER, 0, true, null);
        }
    }

    /**
     * Returns early for a null activity or an ad-free user, before the loading event is logged.
     */
    public static void loadInterstitial(Activity act, String unit, int msDelay, boolean continuous, MediationCaller caller) {
        if (act == null) return;

        if (GameUtils.isAdFree(act)) return;

        GameUtils.logEvent("ad_inter_loading");
        ads.mediation.admob.AdManager manager = ads.mediation.admob.AdManager.getInstance();
        MediationCaller callback = new MediationCaller() {

            @Override
            public void onAdShowedFullScreenContent() {
                // When the ad covers the screen, any dialog held in DialogHolder is dismissed and
                // a new ShadowDialog is shown on the current activity. If there is no current
                // activity, nothing changes, and an older dialog stays held.
                DialogHolder holder = DialogHolder.instance;
                Activity activity = AppSwitchManager.instance.currentActivity;
                if (activity != null) {
                    Dialog dialog = holder.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        holder.dialog = null;
                    }
                    Logger.d("ShadowDialogProxy showDialog :" + activity);
                    holder.dialog = new ShadowDialog(activity);
                    holder.dialog.show();
                }
            }

            @Override
            public void onAdLoaded(String unitId) {
                super.onAdLoaded(unitId);

                GameUtils.logEvent("ad_inter_loading_success");
                if (caller != null) {
                    caller.onAdLoaded(unitId);
                }
            }

            @Override
            public void onAdError(int code, String error) {

                GameUtils.logEvent("ad_inter_loading_fail");
                // Once the retries are used up, or when continuous is false, the error reaches the
                // caller instead. With continuous set and retries left, the caller hears nothing
                // until a later attempt loads or finally fails.
                if (continuous && interRetryCount <= 15) {
                    interRetryCount += 1;
                    // Each retry waits 2000 ms longer than the one before.
                    loadInterstitial(act, unit, msDelay + 2000, true, caller);
                } else {
                    if (caller != null) {
                        caller.onAdError(code, error);
                    }
                }
            }

            @Override
            public void onAdClosed(String unitId, int result) {
                super.onAdClosed(unitId, result);

                // Dismissing the shadow dialog before the callers are told keeps it from outliving
                // the ad.
                DialogHolder holder = DialogHolder.instance;
                Dialog dialog = holder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    holder.dialog = null;
                }

                if (caller != null) {
                    caller.onAdClosed(unitId, result);
                }
                // The cooldown is stamped only for ads shown through showInterstitialDirect,
                // because only that path sets currentCallback. Clearing it makes each show report
                // its close exactly once.
                if (currentCallback != null) {
                    currentCallback.onAdClosed(unitId, result);
                    lastInterShownTime = System.currentTimeMillis();
                    currentCallback = null;
                }

                // The reload after a close keeps the current msDelay and does not add 2000 ms, so
                // a chain that had grown through earlier retries keeps its longer delay.
                if (continuous) {
                    loadInterstitial(act, unit, msDelay, true, caller);
                }
            }

            @Override
            public void onAdClick() {
                // Clicks go only to currentCallback and not to caller. A caller passed to this
                // method therefore never sees clicks or impressions.
                if (currentCallback != null) {
                    currentCallback.onAdClick();
                }
            }

            @Override
            public void onAdImpression(String unitId) {
                super.onAdImpression(unitId);

                if (currentCallback != null) {
                    currentCallback.onAdImpression(unitId);
                }
            }
        };
        Message message = Message.obtain();
        message.obj = new AdMessage(act, unit, callback);
        // A what code of 1000 marks an interstitial load. The same code is used for the exit,
        // reward-fill and regular units.
        message.what = 1000;
        manager.handler.sendMessageDelayed(message, msDelay);
    }

    /**
     * Loads through loadNative with the given layout id. Retries reuse the same layoutId with no
     * backoff. Only errors are passed to the callback, and only after the retries end or when
     * continuous is false.
     */
    public static void preloadNative(Activity activity, int layoutId, boolean continuous, MediationCaller callback) {
        if (GameUtils.isActivityUnavailable(activity)) return;

        // Unlike the other loaders, this one does not check ad-free status. The two branches
        // differ only in the unit argument: the Yandex interstitial unit or the native id list.
        if (PackageUtils.isRussia) {
            ads.mediation.admob.AdManager.getInstance().loadNative(activity, null, AdConfig.UNIT_YANDEX_INTER, new MediationCaller() {
                @Override
                public void onAdLoaded(String unitId) {
                    super.onAdLoaded(unitId);
                    nativeRetryCount = 0;
                }

                @Override
                public void onAdImpression(String unitId) {
                    super.onAdImpression(unitId);
                }

                @Override
                public void onAdError(int code, String message) {
                    super.onAdError(code, message);

                    // A retry is issued immediately by calling preloadNative again. The counter
                    // rule is the same as for the other loaders: 16 retries, then none until a
                    // load succeeds.
                    if (continuous && nativeRetryCount <= 15) {
                        nativeRetryCount++;
                        preloadNative(activity, layoutId, true, callback);
                    } else {
                        if (callback != null) {
                            callback.onAdError(code, message);
                        }
                    }
                }

                @Override
                public void onAdClosed(String unitId, int result) {
                    super.onAdClosed(unitId, result);

                    // Closing a native ad starts a fresh preload with the same layout and
                    // callback. A chain of preloads therefore keeps going as long as ads load and
                    // close.
                    if (continuous) {
                        preloadNative(activity, layoutId, true, callback);
                    }
                }
            }, layoutId);
        } else {
            ads.mediation.admob.AdManager.getInstance().loadNative(activity, null, AdConfig.getNativeIdList(), new MediationCaller() {
                @Override
                public void onAdLoaded(String unitId) {
                    super.onAdLoaded(unitId);
                    nativeRetryCount = 0;
                }

                @Override
                public void onAdImpression(String unitId) {
                    super.onAdImpression(unitId);
                }

                @Override
                public void onAdError(int code, String message) {
                    super.onAdError(code, message);
                    if (continuous && nativeRetryCount <= 15) {
                        nativeRetryCount++;
                        preloadNative(activity, layoutId, true, callback);
                    } else {
                        if (callback != null) {
                            callback.onAdError(code, message);
                        }
                    }
                }


                @Override
                public void onAdClosed(String unitId, int result) {
                    super.onAdClosed(unitId, result);
                    if (continuous) {
                        preloadNative(activity, layoutId, true, callback);
                    }
                }
            }, layoutId);
        }
    }

    /**
     * Loads the reward-fill interstitial unit through loadInterstitial, so it shares that method's
     * retry counter, shadow dialog and currentCallback handling.
     */
    public static void loadRewardFillInterstitial(Activity act) {
        if (PackageUtils.isRussia) {
            loadInterstitial(act, AdConfig.UNIT_YANDEX_INTER, 0, true, null);
        } else {
            loadInterstitial(act, AdConfig.UNIT_INTER_REWARD_FILL, 0, true, null);
        }
    }


    /**
     * The splash unit is swapped for the Yandex interstitial unit on the Russia flag, with zero
     * delay and continuous reloading.
     */
    public static void loadSplash(Activity act, MediationCaller caller) {
        if (PackageUtils.isRussia) {
            loadSplash(act, AdConfig.UNIT_YANDEX_INTER, 0, true, caller);
        } else {
            loadSplash(act, AdConfig.UNIT_SPLASH, 0, true, caller);
        }
    }

    /**
     * This mirrors loadInterstitial but uses its own what code and creates no shadow
     * dialog.
     */
    public static void loadSplash(Activity act, String unit, int msDelay, boolean continuous, MediationCaller caller) {
        // Like loadInterstitial, it returns for a null activity or an ad-free user. It logs the
        // same interstitial event names, so splash and interstitial loads cannot be told apart in
        // the event log.
        if (act == null) return;

        if (GameUtils.isAdFree(act)) return;

        GameUtils.logEvent("ad_inter_loading");
        ads.mediation.admob.AdManager manager = ads.mediation.admob.AdManager.getInstance();
        MediationCaller callback = new MediationCaller() {

            @Override
            public void onAdLoaded(String unitId) {
                super.onAdLoaded(unitId);

                GameUtils.logEvent("ad_inter_loading_success");
                if (caller != null) {
                    caller.onAdLoaded(unitId);
                }
            }

            @Override
            public void onAdError(int code, String error) {

                GameUtils.logEvent("ad_inter_loading_fail");

                // Draws on the same interRetryCount as loadInterstitial, so splash failures use up
                // the interstitial retry budget and the other way round.
                if (continuous && interRetryCount <= 15) {
                    interRetryCount += 1;
                    loadSplash(act, unit, msDelay + 2000, true, caller);
                } else {
                    if (caller != null) {
                        caller.onAdError(code, error);
                    }
                }
            }

            @Override
            public void onAdClosed(String unitId, int result) {
                super.onAdClosed(unitId, result);

                if (caller != null) {
                    caller.onAdClosed(unitId, result);
                }
                // If showInterstitialDirect set currentCallback and the shown ad came from a
                // splash load, this close also resets the interstitial cooldown.
                if (currentCallback != null) {
                    currentCallback.onAdClosed(unitId, result);
                    lastInterShownTime = System.currentTimeMillis();
                    currentCallback = null;
                }

                if (continuous) {
                    loadSplash(act, unit, msDelay, true, caller);
                }
            }

            @Override
            public void onAdClick() {
                if (currentCallback != null) {
                    currentCallback.onAdClick();
                }
            }

            @Override
            public void onAdImpression(String unitId) {
                super.onAdImpression(unitId);

                if (currentCallback != null) {
                    currentCallback.onAdImpression(unitId);
                }
            }
        };
        Message message = Message.obtain();
        message.obj = new AdMessage(act, unit, callback);
        // A what code of 1002 marks a splash load.
        message.what = 1002;
        manager.handler.sendMessageDelayed(message, msDelay);
    }

    /**
     * No ad-free check is made here, unlike loadRewardAd. Retries add 2000 ms per attempt rather
     * than 1000 and count against rewardRetryCount.
     */
    public static void loadRewardAdFallback(Activity act, int msDelay, boolean continuous, String unit) {
        if (act == null) return;

        GameUtils.logEvent("ad_reward_loading");
        ads.mediation.admob.AdManager manager = ads.mediation.admob.AdManager.getInstance();
        MediationCaller callback = new MediationCaller() {
            @Override
            public void onAdLoaded(String unitId) {
                super.onAdLoaded(unitId);

                GameUtils.logEvent("ad_reward_loading_success");
                rewardRetryCount = 0;
            }

            @Override
            public void onAdError(int code, String error) {
                GameUtils.logEvent("ad_reward_loading_fail");
                if (continuous && (rewardRetryCount <= 15)) {
                    rewardRetryCount++;
                    loadRewardAdFallback(act, msDelay + 2000, true, unit);
                }
            }
        };
        Message message = Message.obtain();
        message.obj = new AdMessage(act, unit, callback);
        // A what code of 1001 marks this fallback reward load. It is the loader that
        // showRewardVideoFallback calls again after each impression.
        message.what = 1001;
        manager.handler.sendMessageDelayed(message, msDelay);
    }

    // 激励广告
    public static void loadRewardAdNow(Activity act, String unit) {
        if (act == null) return;
        // Starts an immediate, continuously retried fallback reward load. On the Russia flag the
        // Yandex reward unit replaces the argument.
        if (PackageUtils.isRussia) {
            loadRewardAdFallback(act, 0, true, AdConfig.UNIT_YANDEX_REWARD);
        } else {
            loadRewardAdFallback(act, 0, true, unit);
        }
    }

    public static void showRewardVideo(Activity act, String unit, MediationCaller caller) {
        if (act == null) return;

        // Called before the pool is checked, so it runs even when no ad is available and the error
        // path below is taken.
        AdRunEnvironment.setAdSwitchEnable(false);
        String token = unit;
        if (PackageUtils.isRussia) {
            token = AdConfig.UNIT_YANDEX_REWARD;
        }
        ads.mediation.admob.AdManager manager = ads.mediation.admob.AdManager.getInstance();
        // The inner class needs an effectively final copy, because token may be reassigned above.
        String unitToken = token;
        MediationCaller callback = new MediationCaller() {
            @Override
            public void onAdError(int code, String error) {
                if (caller != null) {
                    caller.onAdError(code, error);
                }
            }

            @Override
            public void onAdClosed(String unitId, int result) {
                super.onAdClosed(unitId, result);
                if (caller != null) {
                    caller.onAdClosed(unitId, result);
                }
            }

            @Override
            public void onAdImpression(String unitId) {
                super.onAdImpression(unitId);
                if (caller != null) {
                    caller.onAdImpression(unitId);
                    // A replacement reward load is queued 2000 ms after each impression, but only
                    // when a caller was given. With a null caller the pool is not refilled from
                    // here.
                    loadRewardAd(act, 2000, true, unitToken);
                }
            }

            @Override
            public void onAdClick() {
                if (caller != null) {
                    caller.onAdClick();
                }
            }
        };
        // showReward is called before the map entry is removed. Only the removal runs inside the
        // lock on rewardPoolByUnit.
        if (!manager.rewardPool.isEmpty()) {
            BaseMediation mediation = manager.rewardPool.poll();
            mediation.showReward(act, unitToken, callback);
            synchronized (manager.rewardPoolByUnit) {
                // Drop the first unit entry that still points at the shown mediation
                if (manager.rewardPoolByUnit.containsValue(mediation)) {
                    Iterator<String> iterator = manager.rewardPoolByUnit.keySet().iterator();
                    // The loop stops right after remove, so the iterator is never advanced once
                    // the map has changed under it. Only one key is dropped even if several point
                    // at this mediation.
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (manager.rewardPoolByUnit.get(key).equals(mediation)) {
                            manager.rewardPoolByUnit.remove(key);
                            break;
                        }
                    }
                }
            }
        } else {
            // When the pool is empty, the error goes through the wrapper at once with code -1 and
            // the text "no" plus the unit. The caller then gets onAdError within this call.
            callback.onAdError(-1, "no " + unitToken);
        }
    }

    /**
     * Shows the head of interstitialQueue without re-checking the cooldown or ad-free status.
     * Callers are expected to check canShowInterstitial first.
     */
    public static void showInterstitialDirect(Activity act, String unit, MediationCaller caller) {
        if (act == null) return;

        // Set before the queue is checked. If the queue is empty, nothing is shown, no callback
        // fires, and this caller stays in currentCallback until a later close clears it.
        currentCallback = caller;
        AdRunEnvironment.setAdSwitchEnable(false);
        if (PackageUtils.isRussia) {
            ads.mediation.admob.AdManager manager = ads.mediation.admob.AdManager.getInstance();
            if (!manager.interstitialQueue.isEmpty()) {
                // No callback is passed to showInterstitial. Close, click and impression events
                // reach the caller only through currentCallback, via the wrapper built when the ad
                // was loaded.
                manager.interstitialQueue.poll().showInterstitial(act, AdConfig.UNIT_YANDEX_INTER);
            }
        } else {
            ads.mediation.admob.AdManager manager = ads.mediation.admob.AdManager.getInstance();
            if (!manager.interstitialQueue.isEmpty()) {
                manager.interstitialQueue.poll().showInterstitial(act, unit);
            }
        }
    }

    /**
     * Each call creates a fresh mediation and shows a list-style native in the container. Nothing
     * is taken from the preload queues.
     */
    public static void showListNative(Activity activity, FrameLayout container, int layoutId) {
        if (GameUtils.isActivityUnavailable(activity)) return;
        if (GameUtils.isAdFree(activity)) return;

        if (PackageUtils.isRussia) {
            // The callback only calls super, so impressions and errors are not reported to anyone
            // here. The Russia branch uses the Yandex interstitial unit.
            ads.mediation.admob.AdManager.getInstance().createMediation().showListNative(activity, container, AdConfig.UNIT_YANDEX_INTER, new MediationCaller() {
                @Override
                public void onAdImpression(String unitId) {
                    super.onAdImpression(unitId);
                }
            }, layoutId);
        } else {
            ads.mediation.admob.AdManager.getInstance().createMediation().showListNative(activity, container, AdConfig.UNIT_NATIVE_LIST, new MediationCaller() {
                @Override
                public void onAdImpression(String unitId) {
                    super.onAdImpression(unitId);
                }
            }, layoutId);
        }
    }

    /**
     * Like showListNative, this returns for an unavailable activity or an ad-free user. It then
     * shows through a newly created mediation.
     */
    public static void showNative(Activity activity, FrameLayout container, int layoutId) {
        if (GameUtils.isActivityUnavailable(activity)) return;
        if (GameUtils.isAdFree(activity)) return;

        if (PackageUtils.isRussia) {
            ads.mediation.admob.AdManager.getInstance().createMediation().showNative(activity, container, AdConfig.UNIT_YANDEX_INTER, new MediationCaller() {
                @Override
                public void onAdImpression(String unitId) {
                    super.onAdImpression(unitId);
                }

                @Override
                public void onAdError(int code, String message) {
                    super.onAdError(code, message);
                }
            }, layoutId);
        } else {
            // The non-Russia branch passes the native id list that preloadNative also uses. Its
            // callback overrides only onAdImpression.
            ads.mediation.admob.AdManager.getInstance().createMediation().showNative(activity, container, AdConfig.getNativeIdList(), new MediationCaller() {
                @Override
                public void onAdImpression(String unitId) {
                    super.onAdImpression(unitId);
                }
            }, layoutId);
        }
    }

    /**
     * The same flow as showRewardVideo, but it draws from rewardQueue and its unit map, and it
     * refills through loadRewardAdFallback.
     */
    public static void showRewardVideoFallback(Activity act, String unit, MediationCaller caller) {
        if (act == null) return;

        AdRunEnvironment.setAdSwitchEnable(false);
        String token = unit;
        if (PackageUtils.isRussia) {
            token = AdConfig.UNIT_YANDEX_REWARD;
        }
        ads.mediation.admob.AdManager manager = ads.mediation.admob.AdManager.getInstance();
        String unitToken = token;
        MediationCaller callback = new MediationCaller() {
            @Override
            public void onAdError(int code, String error) {
                if (caller != null) {
                    caller.onAdError(code, error);
                }
            }

            @Override
            public void onAdClosed(String unitId, int result) {
                super.onAdClosed(unitId, result);
                if (caller != null) {
                    caller.onAdClosed(unitId, result);
                }
            }

            @Override
            public void onAdImpression(String unitId) {
                super.onAdImpression(unitId);
                if (caller != null) {
                    caller.onAdImpression(unitId);
                    // As in showRewardVideo, the refill is scheduled only when a caller exists. It
                    // runs 2000 ms after the impression.
                    loadRewardAdFallback(act, 2000, true, unitToken);
                }
            }

            @Override
            public void onAdClick() {
                if (caller != null) {
                    caller.onAdClick();
                }
            }
        };
        // Shows the head of rewardQueue, which hasCachedReward reports on. The matching entry in
        // rewardQueueByUnit is then removed under that map's lock.
        if (!manager.rewardQueue.isEmpty()) {
            BaseMediation mediation = manager.rewardQueue.poll();
            mediation.showReward(act, unitToken, callback);
            synchronized (manager.rewardQueueByUnit) {
                // Drop the first unit entry that still points at the shown mediation
                if (manager.rewardQueueByUnit.containsValue(mediation)) {
                    Iterator<String> iterator = manager.rewardQueueByUnit.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (manager.rewardQueueByUnit.get(key).equals(mediation)) {
                            manager.rewardQueueByUnit.remove(key);
                            break;
                        }
                    }
                }
            }
        } else {
            // When the queue is empty, the caller gets onAdError(-1, "no " + unit) at once.
            callback.onAdError(-1, "no " + unitToken);
        }
    }

}
