/*
 * Sends events to Firebase Analytics and turns each payload into a Bundle of string parameters.
 * init must run first. Until it sets the client, every log method does nothing because of the null
 * check. send logs the bare event with an empty bundle.
 */
package app.game.analytics;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class FirebaseTracker implements AnalyticsTracker {
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void init(Application application) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(application);
    }

    @Override
    public void logEventInfo(String event, String info) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            // The single value goes under p1, which is the key a list's second element gets in
            // logEventList.
            bundle.putString("p1", info);
            firebaseAnalytics.logEvent(event, bundle);
        }
    }

    @Override
    public void logEventList(String event, List<String> infoList) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            // Keys are numbered from 0: a list of "a","b" gives "p0"="a" and "p1"="b". A
            // null list throws here.
            for (int i = 0; i < infoList.size(); i++) {
                bundle.putString("p" + i, infoList.get(i));
            }

            firebaseAnalytics.logEvent(event, bundle);
        }
    }

    @Override
    public void send(String event) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            firebaseAnalytics.logEvent(event, bundle);
        }
    }
}
