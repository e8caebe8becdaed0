/*
 * Reports the active network as a single status code. NetworkChangeReceiver recomputes that code
 * on each connectivity broadcast and hands it to its subclass.
 */
package com.calvofen.mylibrary.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    /** 0 when there is no connection, 1 on Wi-Fi, 2 on any other network. */
    public static int getConnectionStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Example: mobile data and Ethernet both give 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /** Told the connection status on each connectivity change. */
    public abstract static class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action the receiver gets is ignored.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                onNetworkChanged(getConnectionStatus(context));
            }
        }

        /**
         * Called from onReceive, so it should return quickly.
         */
        public abstract void onNetworkChanged(int connectionStatus);
    }
}
