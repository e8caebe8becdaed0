/*
 * Adapts the Google Mobile Ads SDK to BaseMediation. Each instance holds at most one loaded
 * interstitial and one loaded rewarded ad. Loads fill those fields asynchronously and each show
 * clears its field, so every show needs a fresh load. Native ads are not kept per instance but in
 * the static pools of NativeAdPool, which all instances share. A load with a null container
 * preloads into a pool, and each delivered ad chains another load until the pool exceeds two. The
 * activity field is read by the banner and native loaders, and recycle clears it to stop pending
 * work. Paid events of shown ads go to PaidEventReporter.
 */
package ads.mediation.admob;

import android.app.Activity;
import android.coloring.tm.monetize.BaseCaller;
import android.coloring.tm.monetize.BaseMediation;
import android.coloring.tm.monetize.Logger;
import android.coloring.tm.monetize.utils.NativeAdViewUtils;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.game.ads.revenue.PaidEventReporter;

public class AdMobMediation implements BaseMediation {
    /**
     * Set when an interstitial load succeeds, and cleared by a failed load or by showInterstitial.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set when a rewarded load succeeds and cleared by showReward; a failed load leaves any
     * earlier ad in place.
     */
    public RewardedAd rewardedAd;
    /**
     * Context for the native loaders and the banner; native callbacks that find it null or
     * destroyed discard their ad.
     */
    public Activity activity;
    public String unitId;
    /**
     * View found by id in loadBanner that receives the banner; while it is null, banner loads and
     * retries stop.
     */
    public LinearLayout bannerContainer;
    /**
     * Reset at each showReward, set when the user earns the reward, and read at dismissal to
     * report 1 or -1.
     */
    public boolean rewardEarned = false;

    @Override
    public boolean isInterstitialLoaded(String unitId) {
        // unitId is ignored. This returns true once any interstitial has loaded into this instance
        // and until it is shown or a load fails.
        return interstitialAd != null;
    }

    /**
     * unitId is not read. The check is on the static list pool, so an ad preloaded by any instance
     * counts.
     */
    @Override
    public boolean isListNativeLoaded(String unitId) {
        return !NativeAdPool.gmsListNativeAds.isEmpty();
    }

    /**
     * Same as isListNativeLoaded, but for gmsNativeAds.
     */
    @Override
    public boolean isNativeLoaded(String unitId) {
        return !NativeAdPool.gmsNativeAds.isEmpty();
    }

    /**
     * isBest and callback are not read, so banner loading reports nothing back to the caller.
     */
    @Override
    public void loadBanner(Activity activity, boolean isBest, int containerId, String unitId, BaseCaller callback) {
        this.activity = activity;
        this.unitId = unitId;
        // containerId is a view id looked up in the activity. If no view matches, bannerContainer is
        // null and loadBannerAd returns without loading.
        this.bannerContainer = activity.findViewById(containerId);
        loadBannerAd();
    }

    @Override
    public void loadInterstitial(Activity activity, String unitId, boolean isBest, BaseCaller callback) {
        try {
            // The load runs asynchronously and the method returns first; the result arrives later
            // in one of the two callbacks below.
            InterstitialAd.load(activity, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Logger.d("xay---" + "  loadInterstitial onAdFailedToLoad-- message: " + loadAdError.getMessage() + "  info:" + loadAdError.getResponseInfo());
                            // A failed load also drops any interstitial held from an earlier load.
                            interstitialAd = null;
                            // The caller gets code -1 with an empty message; the SDK error is only
                            // logged.
                            if (callback != null) callback.onAdError(-1, "");
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {

                            super.onAdLoaded(interstitialAd);
                            Logger.d("xay---" + "  loadInterstitial onAdLoaded-- id: " + unitId);
                            // The callback parameter shadows the field, hence the qualified
                            // assignment.
                            AdMobMediation.this.interstitialAd = interstitialAd;
                            // The content callback is attached at load time with this load's
                            // caller and unit id. Clicks, impressions and the close of the shown
                            // ad therefore reach the caller that asked for the load.
                            interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(new AdMobMediation.CallbackHolder(callback, unitId)));
                            if (callback != null) {
                                callback.onAdLoaded(unitId);
                                Logger.d("xay---" + "  mInterstitialAd onAdSuccess:" + unitId);
                            }


                        }
                    }
            );
        } catch (Exception e) {
            // Exceptions from starting the load are only printed, and callback is not told.
            e.printStackTrace();
        }
    }

    @Override
    public void loadListNative(Activity activity, FrameLayout container, String unitId, BaseCaller callback, int layoutId) {
        this.activity = activity;
        loadListNativeAd(container, unitId, layoutId, callback);
    }

    @Override
    public void loadNative(Activity activity, FrameLayout container, String unitId, BaseCaller callback, int layoutId) {
        // Sets activity before loading, because the loader reads the field for its context and for
        // its arrival checks.
        this.activity = activity;
        loadNativeAd(container, unitId, layoutId, callback);
    }

    @Override
    public void loadReward(Activity activity, boolean isBest, String unitId, BaseCaller callback) {
        try {
            RewardedAd.load(activity, unitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Logger.d("xay---" + " loadReward onAdFailedToLoad-- message: " + loadAdError.getMessage() + "  info:" + loadAdError.getResponseInfo());
                    // Unlike interstitial load failures, this passes the SDK message on to the
                    // caller.
                    if (callback != null) callback.onAdError(-1, loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    Logger.d("xay---" + " loadReward onAdLoaded-- id: " + unitId);
                    // Replaces any earlier loaded rewarded ad of this instance.
                    AdMobMediation.this.rewardedAd = rewardedAd;
                    if (callback != null) callback.onAdLoaded(unitId);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recycle() {
        // The activity and banner container are released and the banner destroyed. A native ad
        // that arrives later is then destroyed, and pending banner retries stop at the null check.
        activity = null;
        if (bannerContainer != null) destroyShown(bannerContainer);
        bannerContainer = null;
    }

    @Override
    public void showInterstitial(Activity activity, String unitId) {
        // With nothing loaded, the call does nothing and reports no error.
        if (interstitialAd != null) {
            Logger.d("xay--- showInterstitial " + unitId);
            // The paid-event listener is set before show so that the revenue of this impression is
            // reported.
            interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    PaidEventReporter.INSTANCE.report(adValue);
                }
            });
            interstitialAd.show(activity);
            // An interstitial shows once; the next show needs a new load.
            interstitialAd = null;
        }
    }

    @Override
    public void showListNative(Activity activity, FrameLayout container, String unitId, BaseCaller callback, int layoutId) {
        // A null activity makes the call a no-op. With a pooled ad, the ad is shown at once and a
        // preload with a null container refills the pool. With an empty pool, the load itself
        // targets container and shows the ad when it arrives.
        if (activity != null) {
            if (!NativeAdPool.gmsListNativeAds.isEmpty()) {
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutId, null);
                // poll takes the oldest pooled ad. A pool of 1 becomes empty here, and the refill
                // load below restores it.
                NativeAd pooledAd = NativeAdPool.gmsListNativeAds.poll();
                pooledAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        PaidEventReporter.INSTANCE.report(adValue);
                    }
                });
                NativeAdViewUtils.INSTANCE.populateUnifiedNativeAdView(pooledAd, adView);
                // The previous ad in container is destroyed before its view is removed, so its SDK
                // resources are freed.
                destroyShown(container);
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
                // The loaders read the activity field, so it is set before each load.
                this.activity = activity;
                loadListNativeAd(null, unitId, layoutId, callback);
            } else {
                this.activity = activity;
                loadListNativeAd(container, unitId, layoutId, callback);
            }
        }


    }

    @Override
    public void showNative(Activity activity, FrameLayout container, String unitId, BaseCaller callback, int layoutId) {
        // Same flow as showListNative, but on gmsNativeAds and loadNativeAd.
        if (activity != null) {
            if (!NativeAdPool.gmsNativeAds.isEmpty()) {
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutId, null);
                NativeAd pooledAd = NativeAdPool.gmsNativeAds.poll();
                pooledAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        PaidEventReporter.INSTANCE.report(adValue);
                    }
                });
                NativeAdViewUtils.INSTANCE.populateUnifiedNativeAdView(pooledAd, adView);
                destroyShown(container);
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);

                this.activity = activity;
                loadNativeAd(null, unitId, layoutId, callback);
            } else {
                this.activity = activity;
                loadNativeAd(container, unitId, layoutId, callback);
            }
        }

    }

    @Override
    public void showReward(Activity activity, String unitId, BaseCaller callback) {
        // Reset first, so a reward earned in an earlier show cannot mark this one as rewarded.
        rewardEarned = false;
        // Both a loaded ad and an activity are needed. Otherwise the caller gets code -1 with a
        // message telling which was missing.
        if (rewardedAd != null && activity != null) {
            Logger.d("xay--- showReward " + unitId);
            // Callbacks are attached per show, so each show reports to the caller passed to that
            // show, not to the caller of the load.
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (callback != null) callback.onAdClick();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Reports 1 if the reward listener has fired by the time of dismissal, and -1
                    // otherwise.
                    if (callback != null)
                        callback.onAdClosed(unitId, rewardEarned ? 1 : -1);

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // A show failure reaches the caller with code -1 and the SDK message.
                    if (callback != null) callback.onAdError(-1, adError.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    if (callback != null) callback.onAdImpression(unitId);

                }
            });
            rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    PaidEventReporter.INSTANCE.report(adValue);
                }
            });
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    rewardEarned = true;
                }
            });
            // A rewarded ad shows once; the next show needs a new load.
            rewardedAd = null;
        } else if (callback != null) {
            if (activity == null) {
                callback.onAdError(-1, "MediationAdMob:activity is null");
            } else {
                callback.onAdError(-1, "MediationAdMob:others");
            }
        }
    }

    public final void loadBannerAd() {
        try {
            // After recycle, or when no container was found, both first loads and scheduled
            // retries stop here.
            if (activity == null || bannerContainer == null) return;
            BaseAdView bannerView = new AdView(activity);
            bannerView.setAdSize(AdSize.BANNER);
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Each failure schedules another full loadBannerAd after 10 s (10 * 1000 ms).
                    // It uses a Handler bound to the Looper of the thread running this callback.
                    // This repeats while loads keep failing and the null check above passes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadBannerAd();

                        }
                    }, 10 * 1000);
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                }

            });
            bannerView.setAdUnitId(unitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The request starts before the view is attached; results come back through the
            // listener above.
            bannerView.loadAd(adRequest);
            if (bannerContainer == null) return;
            // Old views are destroyed and removed first, so each retry replaces the banner instead
            // of stacking another.
            destroyShown(bannerContainer);
            bannerContainer.removeAllViews();bannerContainer.addView(bannerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null container preloads into gmsListNativeAds, otherwise the ad is shown in container. After each
     * delivered ad, another load starts while the pool holds 2 or fewer. Example: sizes 1, 2, 3
     * are reached and then the chain stops.
     */
    public final void loadListNativeAd(FrameLayout container, String unitId, int layoutId, BaseCaller callback) {
        // The activity field is the loader context, so callers set it before calling.
        AdLoader.Builder builder = new AdLoader.Builder(activity, unitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                // An ad that arrives after recycle or after the activity is destroyed is destroyed
                // instead of kept or shown. This also ends the chain of preloads.
                if (activity == null || activity.isDestroyed()) {
                    nativeAd.destroy();
                    return;
                }
                if (activity != null) {
                    if (container == null) {//预加载
                        // Preloaded ads are queued in the shared static pool for later
                        // showListNative calls.
                        NativeAdPool.gmsListNativeAds.add(nativeAd);
                    } else {
                        // layoutId must inflate to a NativeAdView, or the cast fails.
                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutId, null);
                        NativeAdViewUtils.INSTANCE.populateUnifiedNativeAdView(nativeAd, adView);
                        destroyShown(container);
                        container.removeAllViews();
                        container.addView(adView);
                        container.setVisibility(View.VISIBLE);
                    }
                    // This threshold also applies after showing into container, so a direct show starts
                    // filling the pool if it is short.
                    if (NativeAdPool.gmsListNativeAds.size() <= 2) {
                        loadListNativeAd(null, unitId, layoutId, callback);
                    }
                }
            }

        });
        // Video in these native ads starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Load failures report code 1 with an empty message, unlike the -1 used by
                // full-screen loads.
                if (callback != null) callback.onAdError(1, "");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (callback != null) callback.onAdImpression(unitId);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The callback is carried through every chained preload, so it may get onAdLoaded
                // and onAdImpression more than once per original call.
                if (callback != null) callback.onAdLoaded(unitId);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same as loadListNativeAd, with gmsNativeAds as the pool. A null container preloads, and each
     * delivered ad starts another load while the pool holds 2 or fewer. An empty pool therefore
     * grows to 3 before the chain stops.
     */
    public final void loadNativeAd(FrameLayout container, String unitId, int layoutId, BaseCaller callback) {
        Logger.d("xay---  loadNative " + unitId);
        AdLoader.Builder builder = new AdLoader.Builder(activity, unitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                Logger.d("xay---  loadNative onNativeAdLoaded:" + unitId);
                if (activity == null || activity.isDestroyed()) {
                    nativeAd.destroy();
                    return;
                }
                if (activity != null) {
                    if (container == null) {//预加载
                        NativeAdPool.gmsNativeAds.add(nativeAd);
                    } else {
                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutId, null);
                        NativeAdViewUtils.INSTANCE.populateUnifiedNativeAdView(nativeAd, adView);
                        destroyShown(container);
                        container.removeAllViews();
                        container.addView(adView);
                        container.setVisibility(View.VISIBLE);
                    }
                    // Example: a shown ad with pool size 0 starts a preload. The pool then reaches
                    // 1, 2 and 3, and 3 > 2 ends the chain.
                    if (NativeAdPool.gmsNativeAds.size() <= 2) {
                        loadNativeAd(null, unitId, layoutId, callback);
                    }
                }
            }

        });
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Logger.d("xay---  loadNative onAdFailedToLoad:" + unitId + loadAdError.getMessage());
                if (callback != null) callback.onAdError(1, "");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (callback != null) callback.onAdImpression(unitId);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (callback != null) callback.onAdLoaded(unitId);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    // Destroys the banner or native ad that a container shows before it is replaced
    static void destroyShown(ViewGroup container) {
        // Only the first child is checked. On an empty container getChildAt returns null and
        // neither instanceof matches, so nothing happens.
        View shown = container.getChildAt(0);
        if (shown instanceof AdView) ((AdView) shown).destroy();
        // A NativeAdView with no ad set is skipped, so destroy is never called on null.
        if (shown instanceof NativeAdView && ((NativeAdView) shown).getNativeAd() != null) ((NativeAdView) shown).getNativeAd().destroy();
    }

    // Caller and unit id of a loaded interstitial, read by its full-screen callback
    static class CallbackHolder {
        /**
         * caller may be null; InterstitialContentCallback checks it before each forward.
         */
        final BaseCaller caller;
        final String unitId;

        CallbackHolder(BaseCaller caller, String unitId) {
            this.caller = caller;
            this.unitId = unitId;
        }
    }
}
