// Stand-in for Firebase Analytics (not served here): keeps the logged events in memory instead of uploading them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Events logged in this process, oldest first: each entry is the event name and its parameters. */
    public final List<Object[]> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        // Records any name, unlike Firebase Analytics, which drops events with invalid or reserved
        // names.
        events.add(new Object[]{name, params == null ? new Bundle() : new Bundle(params)});
        Log.d("FirebaseAnalytics", name + " " + params);
    }
}
