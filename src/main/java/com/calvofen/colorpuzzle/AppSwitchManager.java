/*
 * Tracks the current and the resumed activity through the activity lifecycle callbacks, and shows
 * an interstitial when an app activity comes back to the foreground. The show happens only when
 * the ad switch flag in AdRunEnvironment is on and shouldShowInterstitial finds a cached ad for a
 * user who is not ad-free. In that case a TimedDialog is shown first, and its dismissal shows the
 * ad on the started activity and then loads the exit interstitial. HomeWatcherReceiver turns the
 * flag on when system dialogs close while an app activity is current. Until application is
 * assigned, no interstitial is ever shown.
 */
package com.calvofen.colorpuzzle;

import android.app.Activity;
import android.app.Application;
import android.coloring.tm.monetize.AdRunEnvironment;
import android.coloring.tm.monetize.PackageUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvofen.config.AdConfig;
import app.game.ads.manager.AdManager;
import com.calvofen.game.dialog.TimedDialog;

import androidx.lifecycle.LifecycleObserver;

public class AppSwitchManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Shared instance whose fields the lifecycle callbacks and HomeWatcherReceiver read and write;
     * the public constructor still allows other instances.
     */
    public static final AppSwitchManager instance = new AppSwitchManager();
    /**
     * Set for every resumed activity and cleared on any pause, so it is non-null only while some
     * activity is in the resumed state.
     */
    public Activity resumedActivity;
    public Application application;
    /**
     * Last activity created or started, or last app activity resumed; it becomes null when an app
     * activity is destroyed.
     */
    public Activity currentActivity;

    public AppSwitchManager() {
    }

    /**
     * Region picks the unit checked: the Yandex interstitial unit when PackageUtils.isRussia is
     * set, otherwise the id list from AdConfig; either way the user must also not be ad-free.
     */
    public boolean shouldShowInterstitial() {
        // Ad-free status needs the application context, so without it no interstitial is offered.
        if (application == null) {
            return false;
        }
        String interList = AdConfig.getInterIdList();
        return PackageUtils.isRussia ? AdManager.hasCachedInterstitial(AdConfig.UNIT_YANDEX_INTER) && !app.util.GameUtils.isAdFree(application) :
                (AdManager.hasCachedInterstitial(interList) && !app.util.GameUtils.isAdFree(application));
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
        try {

            app.util.GameUtils.log("onActivityStarted:" + activity + ", switchEnable:" + AdRunEnvironment.adSwitchEnable());
            // currentActivity is already set above, so activities that are not app activities are
            // still tracked and only skip the ad logic.
            if (!app.util.GameUtils.isAppActivity(activity))
                return;

            currentActivity = activity;
            if (AdRunEnvironment.adSwitchEnable() && shouldShowInterstitial()) {
                // App enters foreground
                if (activity.isDestroyed() || activity.isFinishing()) {
                    // A finishing or destroyed activity cannot host the dialog.
                    return;
                }

                // currentActivity equals activity here because it was assigned just above; the
                // dialog gets 2 * 1000 = 2000 as its second argument.
                TimedDialog dialog = new TimedDialog(currentActivity, 2 * 1000);
                // The ad goes to the activity that started, while it is still open.
                dialog.setOnDismissListener(dismissedDialog -> {
                    // The activity may have been closed during the dialog, so the ad is skipped
                    // then.
                    if (app.util.GameUtils.isActivityUnavailable(activity)) return;
                    AdManager.showInterstitialDirect(activity, AdConfig.getInterIdList(), null);
                    AdManager.loadExitInterstitial(activity);

                });
                dialog.show();
            } else {
                // With the switch off but an ad cached nothing loads; with no ad cached the exit
                // interstitial is loaded, whatever the switch says.
                if (!shouldShowInterstitial()) {
                    AdManager.loadExitInterstitial(currentActivity);
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed so that lifecycle dispatch goes on.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resumedActivity = activity;
        if (!app.util.GameUtils.isAppActivity(activity))
            return;
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        resumedActivity = null;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Another activity may have resumed before this one stopped.
        if (resumedActivity == activity) resumedActivity = null;

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // A destroyed non-app activity leaves currentActivity unchanged.
        if (app.util.GameUtils.isAppActivity(activity)) {
            currentActivity = null;
        }
    }

    /**
     * Inner class, so it reads currentActivity of the enclosing manager;
     * ACTION_CLOSE_SYSTEM_DIALOGS is sent by the system when, for example, the Home key is
     * pressed.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                app.util.GameUtils.log("HomeWatcherReceiver:" + currentActivity);
                if (app.util.GameUtils.isAppActivity(currentActivity)) {
                    // The shown code only ever sets the flag to true here.
                    AdRunEnvironment.setAdSwitchEnable(true);
                }
            }
        }
    }

    /**
     * Holds a receiver instance; this class neither creates nor registers it.
     */
    public HomeWatcherReceiver homeWatcherReceiver;

}
