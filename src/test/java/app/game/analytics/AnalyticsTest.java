/*
 * Checks that AppInitTask registers both trackers only once, even when it runs twice, and that
 * GameUtils.logEvent forwards each event to both with its parameters. The Firebase and Flurry
 * classes record events in lists that the test clears and then reads by index.
 */
package app.game.analytics;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.calvofen.colorpuzzle.MainActivity;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import app.game.AppInitTask;
import app.util.GameUtils;

/** Events logged through the app's utility reach both trackers the start registers, with their parameters. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void loggedEventReachesBothTrackersOnce() {
        // The activity is only created, not set up, so just the init task registers trackers.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        new AppInitTask(activity).run();
        new AppInitTask(activity).run();
        assertEquals(2, AnalyticsHub.instance.trackers.size());

        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(activity);
        // Events recorded during init are cleared, so the two logged events sit at indices 0 and
        // 1.
        firebase.events.clear();
        FlurryAgent.events.clear();
        // A list argument becomes numbered keys, so "Winter" is stored under p0 and "coin" under
        // p1.
        GameUtils.logEvent("collection_click", Arrays.asList("Winter", "coin"));
        // A single string lands under p1 for Firebase but under "info" for Flurry, as the checks
        // below show.
        GameUtils.logEvent("ad_reward_click", "ad_reward_unlock");

        assertEquals(2, firebase.events.size());
        assertEquals("collection_click", firebase.events.get(0)[0]);
        Bundle list = (Bundle) firebase.events.get(0)[1];
        assertEquals("Winter", list.getString("p0"));
        assertEquals("coin", list.getString("p1"));
        assertEquals("ad_reward_unlock", ((Bundle) firebase.events.get(1)[1]).getString("p1"));

        assertEquals(2, FlurryAgent.events.size());
        assertEquals("coin", ((Map<?, ?>) FlurryAgent.events.get(0)[1]).get("p1"));
        assertEquals("ad_reward_click", FlurryAgent.events.get(1)[0]);
        assertEquals("ad_reward_unlock", ((Map<?, ?>) FlurryAgent.events.get(1)[1]).get("info"));
    }
}
