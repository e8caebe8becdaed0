/*
 * Fans each analytics event out to every tracker in a shared list, and logs the call first. One
 * shared instance holds the list. Trackers are registered by adding them to the public list
 * directly. The copy-on-write list lets a tracker be added while a send is looping over the list,
 * without a concurrent-modification failure.
 */
package app.game.analytics;

import app.util.GameUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnalyticsHub {

    public final List<AnalyticsTracker> trackers = new CopyOnWriteArrayList<>();

    public void sendEvent(String event) {
        GameUtils.log("Analysis send event:" + event + ",platform:" + trackers.size());
        for (AnalyticsTracker tracker : trackers) {
            tracker.send(event);
        }
    }

    public void sendEventInfo(String event, String info) {
        GameUtils.log("Analysis send event :" + event + ", info:" + info);
        for (AnalyticsTracker tracker : trackers) {
            tracker.logEventInfo(event, info);
        }
    }

    public void sendEventList(String event, List<String> infoList) {
        GameUtils.log("Analysis send event :" + event + ", info:" + infoList);
        for (AnalyticsTracker tracker : trackers) {
            tracker.logEventList(event, infoList);
        }
    }

    public static final AnalyticsHub instance = new AnalyticsHub();
}
