/*
 * Contract for one analytics backend: setup with the Application, then three ways to log an event.
 */
package app.game.analytics;

import android.app.Application;

import java.util.List;

public interface AnalyticsTracker {
    void init(Application context);

    void logEventInfo(String event, String info);

    void logEventList(String event, List<String> infoList);

    void send(String event);
}
