/*
 * Robolectric tests of the app's start, each building its own MainActivity. start binds the music
 * service first and then sets the activity up; runSplash advances the main looper through the
 * splash, closing ad dialogs. The tests check that the privacy tick gates the splash and that the
 * bottom bar and JumpGalleryTabEvent drive the tabs' pager. They also check that a launcher start
 * over a running task finishes, how Back pops screens and exits, and that remote config is applied
 * and cached. The prefs key sp:privacy:show and the AppConfig.ins singleton are shared state that
 * the tests set or reset themselves.
 */
package com.calvofen.colorpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.calvofen.colorpuzzle.services.MusicService;
import com.calvofen.config.AppConfig;
import com.christmas.puzzles.jigsawcraft.game.art.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.config.ConfigLoadCallback;
import app.fragment.BaseMultiFragment;
import app.game.analytics.JumpGalleryTabEvent;
import app.game.prefs.PrefsHelper;
import app.game.setup.AppSetup;
import app.splash.ui.SplashFragment;
import app.splash.ui.TabsFragment;

/** The start: launcher activity, splash (first-run privacy row), home tabs, and Back on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts MainActivity; the host hands MusicService's binder to its bindService. */
    static MainActivity start() {
        AppStarter.bindMusicService();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper through the splash time (a splash ad dialog, if one shows, is closed). */
    private static void runSplash() {
        // Three rounds of 4 seconds, each ending by closing a dialog that is showing, then 4 more
        // seconds so that work posted after the last close also runs: 16 seconds in all.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void firstRunTicksPrivacyAndReachesHomeTabs() {
        MainActivity activity = start();
        // Runs posted work so that the splash fragment is on the stack before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        SplashFragment splash = (SplashFragment) activity.fragmentStack.peek();
        assertEquals(View.VISIBLE, splash.privacyLayout.getVisibility());

        // Unticked, the splash stays when its time is over.
        runSplash();
        assertTrue(activity.fragmentStack.peek() instanceof SplashFragment);

        splash.privacyCheckBox.performClick();
        runSplash();
        // One entry: the tabs take the splash's place rather than being pushed over it.
        assertEquals(1, activity.fragmentStack.size());
        TabsFragment tabs = (TabsFragment) activity.fragmentStack.peek();
        assertEquals(3, tabs.pagerAdapter.getCount());
        // The tick is stored as 1; 0 is only the default read when the key is absent.
        assertEquals(1, PrefsHelper.getInt(activity, "sp:privacy:show", 0));

        // The bottom bar turns the pager; JumpGalleryTabEvent brings back the gallery tab.
        tabs.bottomNavigation.getChildAt(2).performClick();
        assertEquals(2, tabs.viewPager.getCurrentItem());
        EventBus.getDefault().post(new JumpGalleryTabEvent(0));
        // Asserted with no looper idle, so the event reaches the tabs during the post call itself.
        assertEquals(0, tabs.viewPager.getCurrentItem());

        // With its view made anew, the bar has its three tabs once and the event still arrives.
        AppStarter.recreateView(activity, tabs);
        // Three items, not six, shows that remaking the view did not add the tabs a second time.
        assertEquals(3, tabs.bottomNavigation.items.size());
        tabs.bottomNavigation.getChildAt(2).performClick();
        EventBus.getDefault().post(new JumpGalleryTabEvent(0));
        assertEquals(0, tabs.viewPager.getCurrentItem());
    }

    /** A screen pushed over the home tabs. */
    public static class Screen extends BaseMultiFragment {
    }

    @Test
    public void aLauncherStartOverTheRunningTaskFinishesAtOnce() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch);
        // Set before create so that onCreate sees a launcher intent over a task it does not root.
        // Only create is run, not setup.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void backPopsScreensAndTwoBacksOnHomeWithinTwoSecondsExit() {
        // Accepted on an earlier run: no privacy row, the splash goes on by itself.
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), "sp:privacy:show", 1);
        MainActivity activity = start();
        runSplash();
        TabsFragment tabs = (TabsFragment) activity.fragmentStack.peek();

        // Connectivity lost: the network receiver tells the user.
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // A null active network is how the shadow reports no connection; the broadcast below is
        // delivered by the idle that follows it.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.net_error_toast), ShadowToast.getTextOfLatestToast());

        // Back on a screen over the tabs pops it and shows the tabs again.
        activity.addFragment(new Screen());
        shadowOf(Looper.getMainLooper()).idle();
        // Adding a screen hides the tabs beneath it instead of removing them.
        assertTrue(tabs.isHidden());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.fragmentStack.size());
        assertFalse(tabs.isHidden());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // With only the tabs left on the stack, the first Back warns instead of finishing.
        assertEquals(activity.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The navigator times Back with the wall clock: the second press follows at once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void remoteConfigAppliesNowAndFromItsCacheAtNextStart() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            new ConfigLoadCallback(context).success("{\"splashTime\":1234,\"premiumOpen\":false}");
            assertEquals(1234, AppConfig.getIns().getSplashTime());
            assertFalse(AppConfig.getIns().isPremiumOpen());
            // The launcher status is not in the JSON, yet it reads STATUS_OPEN after the answer is
            // applied.
            assertEquals(AppConfig.STATUS_OPEN, AppConfig.getIns().getLauncher());

            // A new process starts on the defaults, then reads config.dat.
            AppConfig.ins = new AppConfig();
            AppSetup.init(context);
            assertEquals(1234, AppConfig.getIns().getSplashTime());

            // A broken answer keeps the configuration in force.
            new ConfigLoadCallback(context).success("not json");
            assertEquals(1234, AppConfig.getIns().getSplashTime());
        } finally {
            // Resets the singleton even when an assertion fails, so later tests start on a fresh
            // AppConfig.
            AppConfig.ins = new AppConfig();
        }
    }
}
