package app.splash.ui;

import android.coloring.tm.monetize.AdRunEnvironment;
import android.coloring.tm.monetize.MediationCaller;
import android.coloring.tm.monetize.PackageUtils;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.calvofen.colorpuzzle.MainActivity;
import com.calvofen.config.AdConfig;
import com.calvofen.config.AppConfig;

import app.game.ads.manager.AdManager;
import app.ui.dialog.NativeAdDialog;
import app.util.GameUtils;

import java.util.Arrays;

/**
 * Decides what the user sees as the splash ends: a pooled interstitial, a native-ad dialog or
 * nothing, and then hands off to SplashFragment.finishSplash. SplashFragment posts it 500 ms after
 * its guarded show message. The ad path is taken only when the launcher switch is open and the
 * user is not ad-free, and an interstitial wins over the native ad. Each branch calls finishSplash
 * once: at once, 500 ms later, or when the native dialog is dismissed.
 */
public class SplashAdRunnable implements Runnable {
    public final SplashFragment splashFragment;

    public SplashAdRunnable(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void run() {
        // This first check only feeds the has_ad_inter event. The decision below asks the pool
        // again.
        boolean hasInter = AdManager.hasPooledInterstitial(AdConfig.UNIT_SPLASH);
        GameUtils.logEvent("has_ad_inter", Arrays.asList(Boolean.toString(hasInter),"ad_inter_splash"));

        GameUtils.logEvent("ad_inter");
        // Ad-free status is tested on both the activity and the fragment context. If either one is
        // ad-free, every ad is skipped.
        boolean needCheckAd = AppConfig.getIns().getLauncher() == AppConfig.STATUS_OPEN
                && !GameUtils.isAdFree(splashFragment.getActivity())
                && !GameUtils.isAdFree(splashFragment.getContext());

        if (needCheckAd) {
            if (AdManager.hasPooledInterstitial(AdConfig.UNIT_SPLASH)) {
                FragmentActivity activity = splashFragment.getActivity();
                String unitId = AdConfig.UNIT_SPLASH;
                // The callback only logs click and impression events. Finishing the splash is left
                // to the delayed post below.
                MediationCaller adCallback = new MediationCaller() {
                    @Override
                    public void onAdClick() {
                        super.onAdClick();
                        GameUtils.logEvent("ad_inter_click", "ad_inter_splash");
                    }

                    @Override
                    public void onAdImpression(String instance) {
                        super.onAdImpression(instance);
                        GameUtils.logEvent("ad_inter_show");
                        GameUtils.logEvent("ad_inter_splash");
                    }
                };
                // With no activity attached, nothing is shown, but the delayed finish below still
                // runs.
                if (activity != null) {
                    // The shared callback and the disabled ad-switch flag stay set after this
                    // method returns. Nothing here restores them.
                    AdManager.currentCallback = adCallback;
                    AdRunEnvironment.setAdSwitchEnable(false);
                    // Both branches take the next interstitial from the admob AdManager's pool.
                    // That is a different class from the AdManager checked above. Only the unit id
                    // differs: the Yandex id when isRussia is set, the splash id otherwise. An
                    // empty pool shows nothing.
                    if (PackageUtils.isRussia) {
                        ads.mediation.admob.AdManager pool = ads.mediation.admob.AdManager.getInstance();
                        String yandexUnitId = AdConfig.UNIT_YANDEX_INTER;
                        if (!pool.interstitialPool.isEmpty()) {
                            pool.interstitialPool.poll().showInterstitial(activity, yandexUnitId);
                        }
                    } else {
                        ads.mediation.admob.AdManager pool = ads.mediation.admob.AdManager.getInstance();
                        if (!pool.interstitialPool.isEmpty()) {
                            pool.interstitialPool.poll().showInterstitial(activity, unitId);
                        }
                    }
                }
                // Finishes the splash 500 ms later whether or not an interstitial was shown. It
                // does not wait for the ad to close.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SplashFragment.finishSplash(splashFragment);
                    }
                }, 500L);
            } else if (MainActivity.nativeAd != null) {
                GameUtils.logEvent("ad_native_show");
                GameUtils.logEvent("ad_native_splash");
                NativeAdDialog nativeAdDialog = new NativeAdDialog(splashFragment.getActivity(), MainActivity.nativeAd);
                // On this path, leaving the splash waits for the user to dismiss the dialog.
                nativeAdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        SplashFragment.finishSplash(splashFragment);
                    }
                });
                nativeAdDialog.show();
            } else {
                // Logged as no fill when neither an interstitial nor a native ad is ready.
                GameUtils.logEvent("ad_inter_no_fill");
                SplashFragment.finishSplash(splashFragment);
            }
        } else {
            // Also logged as no fill when ads are off for this launch, so this event does not
            // separate the two cases.
            GameUtils.logEvent("ad_inter_no_fill");
            SplashFragment.finishSplash(splashFragment);
        }
    }


}
