/*
 * Robolectric tests for the app's ad manager and its mediation classes: they load an ad, advance
 * the main looper so load, impression and close callbacks arrive, then show the ad and compare the
 * callback order that a Recorder collected as strings. The loader, native pool, current callback,
 * cooldown time, region flag, ad switch, mask holder and current activity are all shared static or
 * singleton state, so setUp resets each one before every test. Without that reset, an ad cached by
 * one test would make the next test's checks pass before it loads anything. The app-switch test
 * also registers AppSwitchManager for lifecycle callbacks, and it has to unregister it in finally.
 */
package app.game.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.coloring.tm.monetize.AdRunEnvironment;
import android.coloring.tm.monetize.BaseMediation;
import android.coloring.tm.monetize.MediationCaller;
import android.coloring.tm.monetize.PackageUtils;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvofen.colorpuzzle.AppSwitchManager;
import com.calvofen.config.AdConfig;
import com.calvofen.game.dialog.TimedDialog;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.mediation.admob.AdMobMediation;
import ads.mediation.admob.NativeAdPool;
import ads.mediation.admob.YandexMediation;
import app.dialog.DialogHolder;
import app.dialog.ShadowDialog;
import app.ui.dialog.CountdownDialog;
import app.ui.dialog.NativeAdDialog;
import app.util.GameUtils;

/** The ad layer on the stand-in SDKs: splash, interstitial, rewarded, native, app switch and fallbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdsTest.TestApp.class)
public class AdsTest {

    /** The app's own application and activity live in one package, as isAppActivity expects. */
    public static class TestApp extends Application {
    }

    /**
     * Empty host activity; setUp builds a fresh resumed instance for every test.
     */
    public static class TestActivity extends Activity {
    }

    /** Records what an ad caller is told. */
    static class Recorder extends MediationCaller {
        /**
         * Callback names in arrival order, compared through toString; an ad that is shown and then
         * closed with result 1 reads "[impression, closed 1]".
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdLoaded(String unitId) {
            events.add("loaded");
        }

        @Override
        public void onAdError(int code, String msg) {
            // The code is kept so tests can tell failures apart; the empty-cache cases below
            // expect "error -1".
            events.add("error " + code);
        }

        @Override
        public void onAdClosed(String unitId, int result) {
            // Every successful show in these tests closes with result 1, for interstitials and
            // rewarded videos alike.
            events.add("closed " + result);
        }

        @Override
        public void onAdImpression(String unitId) {
            events.add("impression");
        }
    }

    /**
     * The admob-side AdManager singleton that holds the queues and pools; it shares its simple
     * name with the app-level AdManager in this package, hence the qualified name.
     */
    private ads.mediation.admob.AdManager loader;
    private Activity activity;

    @Before
    public void setUp() {
        loader = ads.mediation.admob.AdManager.getInstance();
        // The singleton outlives each test, so cached ads must be dropped or the hasPooled and
        // hasCached checks would pass before anything loads.
        loader.interstitialQueue.clear();
        loader.interstitialPool.clear();
        loader.rewardQueue.clear();
        loader.rewardPool.clear();
        NativeAdPool.gmsNativeAds.clear();
        AdManager.currentCallback = null;
        // Zero means no interstitial was shown recently, so the cooldown does not block the first
        // show of a test.
        AdManager.lastInterShownTime = 0;
        // False sends loads down the AdMob path; the Yandex test switches it to true itself.
        PackageUtils.isRussia = false;
        AdRunEnvironment.setAdSwitchEnable(true);
        DialogHolder.instance.dialog = null;
        AppSwitchManager.instance.currentActivity = null;
        // setup() takes the activity to resumed, so it can host ads and dialogs.
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper; ad callbacks posted there arrive
        // only after this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        // Advances the looper clock, so delayed tasks such as the 2 s reward reload and the 2 s
        // close-button delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void splashShowsTheCachedInterstitialAndReloads() {
        Recorder splash = new Recorder();
        AdManager.loadSplash(activity, splash);
        idle();
        // The splash ad is pooled and reported as loaded only after the looper idles.
        assertTrue(AdManager.hasPooledInterstitial(AdConfig.UNIT_SPLASH));
        assertEquals("[loaded]", splash.events.toString());

        // The splash ad is shown from the pool with its callback, as SplashAdRunnable does.
        Recorder shown = new Recorder();
        AdManager.currentCallback = shown;
        // poll removes the ad from the pool, so the later hasPooledInterstitial check can only
        // pass if the close loaded a new one.
        loader.interstitialPool.poll().showInterstitial(activity, AdConfig.UNIT_SPLASH);
        // The impression is reported during the show call itself, while the close only arrives
        // after the looper idles.
        assertEquals("[impression]", shown.events.toString());
        idle();
        assertEquals("[impression, closed 1]", shown.events.toString());
        // The close clears the shared callback, so a later ad does not report to this recorder.
        assertNull(AdManager.currentCallback);
        // The close starts the cooldown and loads the next splash ad.
        assertFalse(AdManager.canShowInterstitial(AdConfig.UNIT_INTER, activity));
        assertTrue(AdManager.hasPooledInterstitial(AdConfig.UNIT_SPLASH));
    }

    @Test
    public void interstitialShowsUnderTheMaskAndClosesIt() {
        AppSwitchManager.instance.currentActivity = activity;
        AdManager.loadInterstitial(activity);
        idle();
        assertTrue(AdManager.canShowInterstitial(AdConfig.UNIT_INTER, activity));

        Recorder caller = new Recorder();
        // The mask dialog is shown and the ad switch is turned off inside this call, before any
        // idle.
        AdManager.showInterstitialDirect(activity, AdConfig.UNIT_INTER, caller);
        Dialog mask = DialogHolder.instance.dialog;
        assertTrue(mask instanceof ShadowDialog && mask.isShowing());
        assertFalse(AdRunEnvironment.adSwitchEnable());
        idle();
        assertEquals("[impression, closed 1]", caller.events.toString());
        // On close, the holder is emptied and the mask dismissed; the test checks both because the
        // holder alone would not prove the dialog closed.
        assertNull(DialogHolder.instance.dialog);
        assertFalse(mask.isShowing());
        // Right after the close the cooldown is running, so another interstitial is refused.
        assertFalse(AdManager.canShowInterstitial(AdConfig.UNIT_INTER, activity));
    }

    @Test
    public void rewardedVideoGrantsTheRewardToTheCaller() {
        // Loads every reward unit in the configured list into the queue that hasCachedReward
        // reads.
        AdManager.loadRewardAdNow(activity, AdConfig.getRewardIdList());
        idle();
        assertTrue(AdManager.hasCachedReward(AdConfig.getRewardIdList()));

        Recorder caller = new Recorder();
        // Shows from the cached queue rather than from one named unit.
        AdManager.showRewardVideoFallback(activity, AdConfig.getRewardIdList(), caller);
        idle();
        assertEquals("[impression, closed 1]", caller.events.toString());
        // The impression reloads the queue 2 s later.
        assertFalse(AdManager.hasCachedReward(AdConfig.getRewardIdList()));
        idleFor(2000);
        assertTrue(AdManager.hasCachedReward(AdConfig.getRewardIdList()));
    }

    @Test
    public void yandexRewardedVideoGrantsTheRewardToo() {
        // Routes the load through the Yandex mediation, which keeps ads in a per-unit pool that
        // hasPooledReward checks.
        PackageUtils.isRussia = true;
        AdManager.loadRewardAd(activity, AdConfig.UNIT_VIDEO_REWARD_DAILY);
        idle();
        assertTrue(AdManager.hasPooledReward(AdConfig.UNIT_VIDEO_REWARD_DAILY));

        Recorder caller = new Recorder();
        AdManager.showRewardVideo(activity, AdConfig.UNIT_VIDEO_REWARD_DAILY, caller);
        idle();
        assertEquals("[impression, closed 1]", caller.events.toString());
    }

    @Test
    public void noRewardCachedReportsAnError() {
        Recorder caller = new Recorder();
        AdManager.showRewardVideoFallback(activity, AdConfig.getRewardIdList(), caller);
        // With nothing cached, the error is reported at once, without idling the looper.
        assertEquals("[error -1]", caller.events.toString());
    }

    @Test
    public void nativeAdFillsItsContainerAndRefillsThePool() {
        FrameLayout container = new FrameLayout(activity);
        AdManager.showNative(activity, container, R.layout.d9);
        // Idling lets the pool fill and the ad bind into the container.
        idle();
        assertEquals(1, container.getChildCount());
        NativeAdView adView = (NativeAdView) container.getChildAt(0);
        assertNotNull(adView.getNativeAd());
        assertEquals("Sponsored", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        // One ad was taken for the container and the pool was refilled, leaving three ready.
        assertEquals(3, NativeAdPool.gmsNativeAds.size());
        // The next ad shown in the same container destroys the one it replaces.
        AdManager.showNative(activity, container, R.layout.d9);
        idle();
        // The earlier view's ad is destroyed once the second show replaces it in the container.
        assertTrue(adView.getNativeAd().isDestroyed());
    }

    @Test
    public void aShownAdIsUsedUp() {
        // Both mediations run the same sequence, so they must keep the same use-once contract.
        for (BaseMediation mediation : new BaseMediation[]{new AdMobMediation(), new YandexMediation()}) {
            Recorder caller = new Recorder();
            mediation.loadInterstitial(activity, AdConfig.UNIT_INTER, false, caller);
            mediation.loadReward(activity, false, AdConfig.UNIT_VIDEO_REWARD_DAILY, caller);
            idle();
            mediation.showInterstitial(activity, AdConfig.UNIT_INTER);
            // The interstitial counts as used the moment it is shown, before its close arrives.
            assertFalse(mediation.isInterstitialLoaded(AdConfig.UNIT_INTER));
            idle();
            // Load and interstitial events are dropped, so only the two reward shows are compared.
            caller.events.clear();
            mediation.showReward(activity, AdConfig.UNIT_VIDEO_REWARD_DAILY, caller);
            idle();
            // The first show consumed the reward and nothing reloads it here, so this second show
            // reports error -1.
            mediation.showReward(activity, AdConfig.UNIT_VIDEO_REWARD_DAILY, caller);
            assertEquals("[impression, closed 1, error -1]", caller.events.toString());
            // No caller to tell: nothing is reported and nothing fails.
            mediation.showReward(activity, AdConfig.UNIT_VIDEO_REWARD_DAILY, null);
        }
    }

    @Test
    public void adFreeUserGetsNoNativeAd() {
        // With true stored under this key, showNative leaves the container empty even after
        // idling.
        app.game.prefs.PrefsHelper.putBoolean(activity, "k:srd:pre", true);
        FrameLayout container = new FrameLayout(activity);
        AdManager.showNative(activity, container, R.layout.d9);
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashNativeFallbackClosesOnlyAfterTwoSeconds() {
        // The ad is built directly for the dialog, without any load through a mediation.
        NativeAd nativeAd = new NativeAd(AdConfig.UNIT_NATIVE);
        NativeAdDialog dialog = new NativeAdDialog(activity, nativeAd);
        dialog.show();
        NativeAdView adView = dialog.findViewById(R.id.tp);
        assertEquals(nativeAd, adView.getNativeAd());
        // The close control stays invisible for the first 2000 ms, then becomes visible, and
        // clicking it dismisses the dialog.
        assertEquals(android.view.View.INVISIBLE, dialog.findViewById(R.id.p9).getVisibility());
        idleFor(2000);
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.p9).getVisibility());
        dialog.findViewById(R.id.p9).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Records the countdown's callbacks. */
    static class CountdownRecorder implements CountdownDialog.CountdownCallback {
        /**
         * Callback names in the order the countdown calls them.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onVideoLoading() {
            events.add("loading");
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }

        @Override
        public void onWatchVideo() {
            events.add("watch");
        }
    }

    @Test
    public void countdownWithoutVideoEndsInVideoLoading() {
        CountdownRecorder callback = new CountdownRecorder();
        GameUtils.showCountdownDialog(activity, AdConfig.getRewardIdList(), callback);
        // Robolectric's ShadowDialog is written out in full because app.dialog.ShadowDialog, the
        // mask class, is imported under the same name.
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CountdownDialog && dialog.isShowing());
        // Seven seconds of looper time lets the countdown run out with no video cached; the first
        // callback is then onVideoLoading and the dialog is gone.
        idleFor(7000);
        assertEquals("loading", callback.events.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void countdownEndsEarlyOnceAVideoIsCached() {
        CountdownRecorder callback = new CountdownRecorder();
        GameUtils.showCountdownDialog(activity, AdConfig.getRewardIdList(), callback);
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The video is loaded while the countdown is already running; within 1500 ms the countdown
        // ends early with only onWatchVideo.
        AdManager.loadRewardAdNow(activity, AdConfig.getRewardIdList());
        idleFor(1500);
        assertEquals("[watch]", callback.events.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void returningFromTheBackgroundShowsTheInterstitialAndTheAppStays() {
        Application app = activity.getApplication();
        AppSwitchManager switchManager = AppSwitchManager.instance;
        // The manager is wired to the application by hand and unregistered in finally, so its
        // callbacks do not reach later tests.
        switchManager.application = app;
        app.registerActivityLifecycleCallbacks(switchManager);
        try {
            // A second activity is built after registration, so the manager sees its whole start.
            ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
            TestActivity main = controller.get();
            idle();
            // The first start preloads an interstitial.
            assertTrue(AdManager.hasCachedInterstitial(AdConfig.getInterIdList()));

            // Home is pressed, the app goes to the background and comes back.
            AdRunEnvironment.setAdSwitchEnable(false);
            // An outer instance is needed to create the inner receiver;
            // ACTION_CLOSE_SYSTEM_DIALOGS is the broadcast a home press sends.
            switchManager.new HomeWatcherReceiver().onReceive(app, new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            assertTrue(AdRunEnvironment.adSwitchEnable());
            // Walks the activity through the background and back, which triggers the return-to-app
            // flow.
            controller.pause().stop().restart().resume();

            Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof TimedDialog && loading.isShowing());
            // The loading dialog stays up for about 2000 ms before the interstitial is shown.
            idleFor(2000);
            assertFalse(loading.isShowing());
            // The interstitial was shown under its mask and closed, and the activity stays open.
            boolean masked = false;
            // The mask is already dismissed by now, so every dialog shown during the test is
            // scanned to prove it appeared.
            for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) masked |= d instanceof ShadowDialog;
            assertTrue(masked);
            assertNull(DialogHolder.instance.dialog);
            // The ad's close must not finish the activity the user came back to.
            assertFalse(main.isFinishing());
        } finally {
            app.unregisterActivityLifecycleCallbacks(switchManager);
            switchManager.currentActivity = null;
        }
    }
}
