/*
 * Runs startup work for MainActivity in a fixed order. It registers and initializes the analytics
 * trackers on the shared hub, then starts a StartupTask with the application context. Next it
 * loads a sound into StatsHelper's shared sound pool and logs an app_open event. Every step sits
 * in one try block, so an exception skips the remaining steps and is only printed.
 */
package app.game;

import android.app.Application;
import android.content.Context;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.MainActivity;

import app.game.support.StartupTask;
import app.game.support.StatsHelper;
import app.game.analytics.AnalyticsHub;
import app.game.analytics.FirebaseTracker;
import app.game.analytics.FlurryTracker;
import app.game.analytics.AnalyticsTracker;

import app.util.GameUtils;

public final class AppInitTask implements Runnable {

    public final MainActivity activity;

    public AppInitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            AnalyticsHub hub = AnalyticsHub.instance;
            Application application = activity.getApplication();
            // The trackers are added and initialized once per process, on the first run.
            if (hub.trackers.isEmpty()) {
            hub.trackers.add(new FirebaseTracker());
            hub.trackers.add(new FlurryTracker());
            for (AnalyticsTracker tracker : hub.trackers) {
                tracker.init(application);
            }
            }
            Context appContext = activity.getApplicationContext();
            new StartupTask(appContext).execute();
            StatsHelper stats = StatsHelper.INSTANCE;
            // The activity is set on the helper before its sound is loaded.
            stats.activity = activity;
            // SoundPool.load returns the id at once and decodes in the background, so the sound
            // may not be playable yet when the id is stored.
            stats.soundId = StatsHelper.soundPool.load(activity, R.raw.g, 1);
            GameUtils.logEvent("app_open");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
