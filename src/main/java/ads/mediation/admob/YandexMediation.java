/*
 * Implements BaseMediation on the Yandex Mobile Ads SDK for native, list native, interstitial,
 * rewarded and banner ads. Interstitial and rewarded ads are loaded into single fields that each
 * show clears, so every show needs a fresh load. Native ads go either straight into a container or
 * into the static NativeAdPool queues, which the load listeners keep refilled. The activity field
 * must be set before requestNativeAd or requestListNativeAd runs, and the banner keeps its own
 * soft reference and container and reloads itself ten seconds after each failed load.
 */
package ads.mediation.admob;

import android.app.Activity;
import android.coloring.tm.monetize.BaseCaller;
import android.coloring.tm.monetize.BaseMediation;
import android.coloring.tm.monetize.PackageUtils;
import android.coloring.tm.monetize.utils.NativeAdViewUtils;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import java.lang.ref.SoftReference;

/**
 * YandexMediation中介实现类
 * @function Realization Of Mediation Instance
 */
public class YandexMediation implements BaseMediation {

    /**
     * 中介 Activity
     */
    public SoftReference<Activity> activityRef;
    /**
     * 广告单元
     */
    public String adUnitId;
    /**
     * 底部Banner广告容器
     */
    public LinearLayout bannerContainer;
    /**
     * YandexMediation广告加载器
     */
    public NativeAdLoader nativeLoader = null;
    /**
     * 激励广告加载器
     */
    public RewardedAdLoader rewardedLoader = null;
    /**
     * 激励广告
     */
    public RewardedAd rewardedAd;

    /**
     * 插屏广告
     */
    public InterstitialAd interstitialAd = null;
    /**
     * 插屏广告加载器
     */
    public InterstitialAdLoader interstitialLoader = null;

    /**
     * 激励完成状态
     */
    public boolean rewardCompleted = false;
    /**
     * 中介 Activity
     */
    public Activity activity;

    /**
     * 预加载列表广告
     *
     * @param activity       Activity实例
     * @param container      列表广告容器
     * @param adUnitId       广告单元
     * @param caller         广告回调
     * @param nativeAdLayout 列表广告布局
     */
    @Override
    public void loadListNative(Activity activity, FrameLayout container, String adUnitId, BaseCaller caller, int nativeAdLayout) {
        // The activity is stored first because requestListNativeAd builds its loader from it and
        // NativeListLoadListener checks it before showing or pooling an ad.
        this.activity = activity;
        requestListNativeAd(container, adUnitId, nativeAdLayout, caller);
    }

    /**
     * 预加载原生广告
     *
     * @param activity       Activity实例
     * @param container      原生广告容器
     * @param adUnitId       广告单元
     * @param caller         广告回调
     * @param nativeAdLayout 原生广告布局
     */
    @Override
    public void loadNative(Activity activity, FrameLayout container, String adUnitId, BaseCaller caller, int nativeAdLayout) {
        // Same order as in loadListNative: requestNativeAd and NativeLoadListener both read this
        // field.
        this.activity = activity;
        requestNativeAd(container, adUnitId, nativeAdLayout, caller);
    }

    /**
     * 是否有必要调用预加载
     *
     * @param adUnitId 广告单元
     * @return True or False 列表广告有可用缓存
     */
    @Override
    public boolean isListNativeLoaded(String adUnitId) {
        return false;
    }

    /**
     * 是否有必要调用预加载
     *
     * @param adUnitId 广告单元
     * @return True or False 原生广告有可用缓存
     */
    @Override
    public boolean isNativeLoaded(String adUnitId) {
        return false;
    }

    /**
     * 预加载插屏广告
     * @param activity Activity实例
     * @param adUnitId 广告单元
     * @param isSmart 是否智能加载
     * @param caller 广告回调
     */
    @Override
    public void loadInterstitial(Activity activity, String adUnitId, boolean isSmart, BaseCaller caller) {
        // Any exception from creating the loader or starting the request is printed and swallowed,
        // so the caller gets no error callback in that case.
        try {
            /* Get a reference to the activity if it is still there. */
            SoftReference<Activity> activityRef = new SoftReference<Activity>(activity);
            // The soft reference is local and read right away while the activity parameter still
            // holds the object, so get() returns the activity that was passed in.
            interstitialLoader = new InterstitialAdLoader(activityRef.get());
            // Each call makes a new loader that replaces the previous one, and its listener stores
            // the loaded ad in interstitialAd.
            interstitialLoader.setAdLoadListener(new InterstitialLoadListener(this, caller, adUnitId));
            final AdRequestConfiguration interstitialAdRequestConfiguration =
                    new AdRequestConfiguration.Builder(adUnitId).build();
            interstitialLoader.loadAd(interstitialAdRequestConfiguration);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载安卓底部Banner广告
     * @param activity 实例对象
     * @param isSmart 是否智能加载
     * @param adContainerId Banner广告容器
     * @param adUnitId 广告单元
     * @param caller 广告回调
     */
    @Override
    public void loadBanner(Activity activity, boolean isSmart, int adContainerId, String adUnitId, BaseCaller caller) {
        // The banner keeps a soft reference because loadBannerAd runs again later from a Handler
        // and checks whether the activity is still reachable.
        this.activityRef = new SoftReference(activity);
        this.adUnitId = adUnitId;
        // The container id is looked up in the activity's current layout. If it is not found,
        // bannerContainer is null and loadBannerAd returns without building a banner.
        bannerContainer = this.activityRef.get().findViewById(adContainerId);
        loadBannerAd();
    }

    /**
     * 预加载激励广告
     *
     * @param activity Activity实例
     * @param isSmart  是否智能加载
     * @param adUnitId 广告单元
     * @param caller   广告回调
     */
    @Override
    public void loadReward(Activity activity, boolean isSmart, String adUnitId, BaseCaller caller) {
        //新建一个Request
        try {
            // As on the interstitial path, a fresh loader is made for each call and exceptions are
            // only printed.
            rewardedLoader = new RewardedAdLoader(activity);
            rewardedLoader.setAdLoadListener(new RewardedAdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    // rewardedAd is assigned here and cleared once it is shown.
                    YandexMediation.this.rewardedAd = rewardedAd;
                    // The ad is stored whether or not a caller was given.
                    if (caller != null) {
                        caller.onAdLoaded(adUnitId);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    if (caller != null) {
                        // A failure passes the SDK description, unlike the empty message of the
                        // interstitial failure.
                        caller.onAdError(-1, adRequestError.getDescription());
                    }
                }
            });
            final AdRequestConfiguration rewardedAdRequestConfiguration =
                    new AdRequestConfiguration.Builder(adUnitId).build();
            rewardedLoader.loadAd(rewardedAdRequestConfiguration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否有必要调用预加载
     * @param adUnitId 广告单元
     * @return True or False
     */
    @Override
    public boolean isInterstitialLoaded(String adUnitId) {
        // True from a successful load until the ad is shown.
        return interstitialAd != null;
    }

    /**
     * 释放内存
     */
    @Override
    public void recycle() {
        // Only the banner's references are dropped; activity, the loaded interstitial and rewarded
        // ads and the static native pools are kept.
        activityRef = null;
        bannerContainer = null;
    }

    /**
     * 显示列表广告
     * @param activity Activity实例
     * @param container 列表广告容器
     * @param adUnitId 广告单元
     * @param caller 广告回调
     * @param nativeAdLayout 列表广告布局
     */
    @Override
    public void showListNative(Activity activity, FrameLayout container, String adUnitId, BaseCaller caller, int nativeAdLayout) {
        // A null activity makes this call do nothing, with no callback.
        if (activity != null) {
            // A pooled list ad is shown at once, and a replacement is requested with a null
            // container so it lands in the pool. With an empty pool, the container itself is
            // passed, and NativeListLoadListener fills it when the load succeeds.
            if (!NativeAdPool.yandexListNativeAds.isEmpty()) {
                NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(nativeAdLayout, null);
                com.yandex.mobile.ads.nativeads.NativeAd nativeAd = NativeAdPool.yandexListNativeAds.poll();
                NativeAdViewUtils.INSTANCE.populateUnifiedNativeAdView(nativeAd, nativeAdView);
                container.removeAllViews();
                container.addView(nativeAdView);
                container.setVisibility(View.VISIBLE);
                this.activity = activity;
                requestListNativeAd(null, adUnitId, nativeAdLayout, caller);
            } else {
                this.activity = activity;
                requestListNativeAd(container, adUnitId, nativeAdLayout, caller);
            }
        }
    }

    /**
     * 显示原生广告
     *
     * @param activity       Activity实例
     * @param container      原生广告容器
     * @param adUnitId       广告单元
     * @param caller         广告回调
     * @param nativeAdLayout 原生广告布局
     */
    @Override
    public void showNative(Activity activity, FrameLayout container, String adUnitId, BaseCaller caller, int nativeAdLayout) {
        if (activity != null) {
            // Same pattern as showListNative, but on NativeAdPool.yandexNativeAds and
            // NativeLoadListener.
            if (!NativeAdPool.yandexNativeAds.isEmpty()) {
                NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(nativeAdLayout, null);
                com.yandex.mobile.ads.nativeads.NativeAd nativeAd = NativeAdPool.yandexNativeAds.poll();
                NativeAdViewUtils.INSTANCE.populateUnifiedNativeAdView(nativeAd, nativeAdView);
                container.removeAllViews();
                container.addView(nativeAdView);
                container.setVisibility(View.VISIBLE);
                this.activity = activity;
                requestNativeAd(null, adUnitId, nativeAdLayout, caller);
            } else {
                this.activity = activity;
                requestNativeAd(container, adUnitId, nativeAdLayout, caller);
            }
        }
    }

    /**
     * 显示插屏广告
     *
     * @param activity Activity实例
     * @param adUnitId 广告单元
     */
    @Override
    public void showInterstitial(Activity activity, String adUnitId) {
        // Without a loaded ad this returns silently; no caller is passed here, so show events
        // reach the caller only through InterstitialEventHandler.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            // An interstitial shows once; the next show needs a new load.
            interstitialAd = null;
        }
    }

    /**
     * 显示激励广告
     *
     * @param activity Activity实例
     * @param adUnitId 广告单元
     */
    @Override
    public void showReward(Activity activity, String adUnitId, BaseCaller caller) {
        // The flag is reset for each show, so onAdDismissed reports 1 only if onRewarded fired
        // during this show and -1 otherwise.
        rewardCompleted = false;
        if (rewardedAd != null && activity != null) {
            rewardedAd.setAdEventListener(new RewardedAdEventListener() {
                @Override
                public void onAdShown() {

                }

                @Override
                public void onAdDismissed() {
                    if (caller != null) {
                        // Example: the user closes the ad before earning the reward, onRewarded
                        // never runs, and the caller gets onAdClosed(adUnitId, -1).
                        caller.onAdClosed(adUnitId, rewardCompleted ? 1 : -1);
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onRewarded(@NonNull Reward reward) {
                    rewardCompleted = true;
                }

                @Override
                public void onAdImpression(@Nullable ImpressionData impressionData) {
                    if (caller != null) {
                        caller.onAdImpression(adUnitId);
                    }
                }

                @Override
                public void onAdFailedToShow(@NonNull AdError adError) {
                    if (caller != null) {
                        caller.onAdError(-1, adError.getDescription());
                    }
                }
            });
            // Events of this show are delivered to the listener set just above.
            rewardedAd.show(activity);
            // A rewarded ad shows once; the next show needs a new load.
            rewardedAd = null;
        } else if (caller == null) {
            // With no caller there is nowhere to report a missing ad or activity, so the call is
            // ignored.
            return;
        } else if (activity == null) {
            caller.onAdError(-1, "MediationAdMob:activity is null");
        } else {
            // Reached when the activity is present but no rewarded ad is loaded, including after
            // an earlier show has cleared it.
            caller.onAdError(-1, "MediationAdMob:others");
        }
    }

    /**
     * 加载安卓底部Banner广告
     */
    public final void loadBannerAd() {
        try {
            // Returns early when the soft reference has been cleared or no container was found for
            // the banner.
            if (activityRef.get() == null || bannerContainer == null) return;
            final BannerAdView bannerView = new BannerAdView(activityRef.get());
            // The banner is given the full width of its container and a fixed height from
            // PackageUtils.dp2px with 60.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    PackageUtils.dp2px(activityRef.get(), 60)
            );
            bannerView.setLayoutParams(params);
            Activity activity = activityRef.get();
            // Calculate optimal width via 'stickySize' parameter for the ad view.
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            // Screen width in dp: for example, 1080 px at density 2.75 gives 392.7, rounded to
            // 393, which stickySize uses to pick the banner size.
            int widthDp = Math.round(displayMetrics.widthPixels / displayMetrics.density);
            final BannerAdSize adSize = BannerAdSize.stickySize(activity, widthDp);
            bannerView.setAdSize(adSize);
            bannerView.setBannerAdEventListener(new BannerAdEventListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    // Retry after 10 seconds
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadBannerAd();
                        }
                    }, 10000L);
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onLeftApplication() {

                }

                @Override
                public void onReturnedToApplication() {

                }

                @Override
                public void onImpression(@Nullable ImpressionData impressionData) {

                }
            });
            // The unit id comes from the field that loadBanner set, so every retry requests the
            // same unit.
            bannerView.setAdUnitId(adUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
            if (bannerContainer == null) return;
            // Clearing first means each retry replaces the previous banner view instead of
            // stacking another one beside it.
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 列表广告拉取
     *
     * @param container      列表广告容器
     * @param adUnit         广告单元
     * @param nativeAdLayout 列表广告布局
     * @param caller         广告回调
     */
    public final void requestListNativeAd(FrameLayout container, String adUnit, int nativeAdLayout, BaseCaller caller) {
        // Each call replaces nativeLoader. The listener carries the container, unit and layout,
        // and a null container sends the loaded ad to the list pool instead of the screen.
        nativeLoader = new NativeAdLoader(activity);
        nativeLoader.setNativeAdLoadListener(new NativeListLoadListener(this, caller, adUnit, container, nativeAdLayout));
        nativeLoader.loadAd(new NativeAdRequestConfiguration.Builder(adUnit).build());
    }


    /**
     * 获取原生广告
     *
     * @param container      原生广告容器
     * @param adUnit         广告单元
     * @param nativeAdLayout 原生广告布局
     * @param caller         广告回调
     */
    public final void requestNativeAd(FrameLayout container, String adUnit, int nativeAdLayout, BaseCaller caller) {
        // Same scheme as requestListNativeAd, but through NativeLoadListener and the single native
        // pool. this.activity must already be set.
        nativeLoader = new NativeAdLoader(activity);
        nativeLoader.setNativeAdLoadListener(new NativeLoadListener(this, caller, adUnit, container, nativeAdLayout));
        nativeLoader.loadAd(new NativeAdRequestConfiguration.Builder(adUnit).build());
    }

}
