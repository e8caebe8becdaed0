// Stand-in for the Flurry analytics agent (not served here): keeps the logged events in memory instead of uploading them.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
    /** Events logged since build(), oldest first: each entry is the event name and its parameters. */
    public static final List<Object[]> events = new ArrayList<>();
    private static boolean started;

    public static synchronized FlurryEventRecordStatus logEvent(String name, Map<String, String> params) {
        if (!started) return FlurryEventRecordStatus.kFlurryEventFailed;
        events.add(new Object[]{name, new HashMap<>(params)});
        Log.d("FlurryAgent", name + " " + params);
        return FlurryEventRecordStatus.kFlurryEventRecorded;
    }

    public static final class Builder {
        private boolean logEnabled;

        /**
         * The flag is ignored; Flurry itself reports uncaught exceptions when it is true.
         */
        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public void build(Context context, String apiKey) {
            synchronized (FlurryAgent.class) {
                started = true;
            }
            if (logEnabled) Log.d("FlurryAgent", "started");
        }
    }
}
