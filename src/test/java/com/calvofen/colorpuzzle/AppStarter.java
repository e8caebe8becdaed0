/*
 * Helpers for Robolectric tests that bring the app up from MainActivity. The music service's
 * binder is registered with the shadow application before the activity is built, so a bindService
 * made while the activity starts gets a connection. startHome then marks privacy as accepted, sets
 * the activity up and runs the main looper past the splash, closing any dialog on the way. The
 * other helpers work on the fragments of an activity that is already running.
 */
package com.calvofen.colorpuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calvofen.colorpuzzle.services.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.game.prefs.PrefsHelper;

/** Test helper: starts the app from MainActivity as the launcher does. */
public final class AppStarter {

    private AppStarter() {
    }

    /** Robolectric's bindService hands no binder by default: the host hands over the music service's. */
    public static void bindMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.setupService(MusicService.class).binder);
    }

    /** A returning user (privacy accepted earlier): runs the splash, closing a splash ad, until the home tabs. */
    public static ActivityController<MainActivity> startHome() {
        // Written before setup so the splash reads it on its first pass; StartTest shows that a
        // splash left unticked never moves on.
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), "sp:privacy:show", 1);
        bindMusicService();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Four rounds of 4 seconds give 16 seconds of looper time. A dialog that opens in one
        // round is dismissed before the next, so an ad left open cannot hold the splash.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }
        return controller;
    }

    /** Destroys and makes anew a fragment's view, as a pager does; the fragment itself stays. */
    public static void recreateView(FragmentActivity activity, Fragment fragment) {
        // commitNow runs each transaction before returning. Detach destroys the view and attach
        // makes a new one, with the same fragment instance throughout.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /** The activity's fragment of this type (a home tab's page), else an AssertionError. */
    public static <T> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
