/*
 * Sends events to Flurry through its static agent and maps each payload to a string map. init
 * builds the agent with crash capture and logging turned on. The log methods call the agent
 * directly and do not check that it is ready. Each one catches any exception and prints its stack
 * trace, so a failure there never reaches AnalyticsHub.
 */
package app.game.analytics;

import android.app.Application;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.List;

public class FlurryTracker implements AnalyticsTracker {

    @Override
    public void init(Application context) {
        new FlurryAgent.Builder()
                .withCaptureUncaughtExceptions(true)
                .withLogEnabled(true)
                .build(context, "YOUR_FLURRY_API_KEY");
    }

    @Override
    public void logEventInfo(String event, String info) {
        try {
            HashMap<String, String> params = new HashMap<>();
            // Unlike the Firebase tracker, a single value goes under the key info, not p1. So one
            // event has different parameter names per backend.
            params.put("info", info);
            FlurryAgent.logEvent(event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logEventList(String event, List<String> infoList) {
        try {
            HashMap<String, String> params = new HashMap<>();
            // A null list throws inside the try and is only printed. Keys run from p0, as in
            // FirebaseTracker.
            for (int i = 0; i < infoList.size(); i++) {
                params.put("p" + i, infoList.get(i));
            }
            FlurryAgent.logEvent(event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void send(String event) {
        try {
            FlurryAgent.logEvent(event, new HashMap<>());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
