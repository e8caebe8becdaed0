package app.game.analytics;

import common.util.Analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans each event out to every registered tracker in list order. With no trackers, only the log
 * line is written.
 */
public class AnalyticsHub {

    /**
     * This is a plain ArrayList, so adding a tracker while a send loop is iterating throws
     * ConcurrentModificationException.
     */
    public final List<AnalyticsTracker> trackers = new ArrayList<>();

    public void sendEvent(String event) {
        Analytics.log("Analysis send event:" + event + ",platform:" + trackers.size());
        for (AnalyticsTracker tracker : trackers) {
            // Nothing is caught here, so an exception from one tracker skips every tracker after
            // it.
            tracker.send(event);
        }
    }

    public void sendEventInfo(String event, String info) {
        Analytics.log("Analysis send event :" + event + ", info:" + info);
        for (AnalyticsTracker tracker : trackers) {
            tracker.logEventInfo(event, info);
        }
    }

    public void sendEventList(String event, List<String> infoList) {
        Analytics.log("Analysis send event :" + event + ", info:" + infoList);
        for (AnalyticsTracker tracker : trackers) {
            tracker.logEventList(event, infoList);
        }
    }

    public static final AnalyticsHub instance = new AnalyticsHub();
}
