/*
 * Wraps a receiver for the close-system-dialogs broadcast and sorts its reason extra into Home or
 * Recents calls on the listener. setOnHomePressedListener must run before startWatch, because it
 * builds the receiver; startWatch then registers the receiver and stopWatch unregisters it.
 */
package com.calvofen.colorpuzzle.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/** Tells its listener when the user presses Home or opens Recents (system dialogs close). */
public class HomeWatcher {
    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    public final Context context;
    public final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    public OnHomePressedListener listener;
    public BroadcastReceiver receiver;

    public HomeWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Only the reasons homekey and recentapps are acted on; a missing or other reason
                // is ignored.
                String reason = intent.getStringExtra("reason");
                if (HomeWatcher.this.listener == null || reason == null) {
                    return;
                }
                if (reason.equals("homekey")) {
                    HomeWatcher.this.listener.onHomePressed();
                } else if (reason.equals("recentapps")) {
                    HomeWatcher.this.listener.onHomeLongPressed();
                }
            }
        };
    }

    public void startWatch() {
        if (receiver == null) {
            return;
        }
        // From API 33, registerReceiver takes an export flag, so the newer overload is used there.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void stopWatch() {
        if (receiver != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException.
                // Catching it lets stopWatch run twice or before startWatch.
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
