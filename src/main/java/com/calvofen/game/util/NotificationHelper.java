/*
 * Posts the reminder notification. show creates the notification manager on first use and makes
 * sure the channel exists. It then builds a tap intent that opens MainActivity with the given
 * extras. The notification is posted under a fixed id, so each call replaces the previous
 * reminder.
 */
package com.calvofen.game.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.calvofen.colorpuzzle.MainActivity;
import com.christmas.puzzles.jigsawcraft.game.art.R;

import java.util.HashMap;

/** Posts the app's local reminder notification, which opens MainActivity. */
public class NotificationHelper {
    public static final NotificationHelper instance = new NotificationHelper();
    public static final String CHANNEL_ID = "puzzle_daily";
    public static final int NOTIFICATION_ID = 1001;

    public NotificationManagerCompat notificationManager;

    /** Shows the notification; a non-empty text replaces the default message. */
    public void show(Context context, String text, HashMap<String, String> extras) throws Exception {
        // Built from the first caller's context and kept for later calls.
        if (notificationManager == null) notificationManager = NotificationManagerCompat.from(context);
        // Channels exist only from Android 8; creating one again with the same id adds no second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // extras must not be null; each pair becomes a String extra.
        for (String key : extras.keySet()) intent.putExtra(key, extras.get(key));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and overwrites its
        // extras with this call's; FLAG_IMMUTABLE is required on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text == null || text.isEmpty() ? context.getString(R.string.push_default_text) : text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The id is the same every time, and auto-cancel removes the notification when it is
        // tapped.
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
