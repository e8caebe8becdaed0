/*
 * Shows at most one notification per local calendar day for incoming data messages. It compares
 * today's yyyy-MM-dd key with the value stored under noti_last_show_time. On a new day it shows a
 * notification through NotificationHelper, but only while the app is in the background with
 * notifications enabled. It records the day whether or not anything was shown. The other messaging
 * callbacks do nothing.
 */
package com.calvofen.colorpuzzle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.calvofen.game.util.NotificationHelper;
import app.game.prefs.PrefsHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onNewToken(@NonNull String token) {
    }

    @Override
    public void onDeletedMessages() {
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        StringBuilder data = new StringBuilder("FCM MyFirebaseMessagingService onMessageReceived :");
        Map<String, String> params = remoteMessage.getData();
        data.append(params).toString();
        // 所有应用的noti通知同一天最多弹一条。
        String lastShowDate = PrefsHelper.getString(this, "noti_last_show_time");
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        String today;
        // A time of 0 gives a fixed placeholder key instead of a date.
        if (timeInMillis == 0L) {
            today = "    \u6682\u65e0    ";
        } else {
            // Uses the default locale and time zone, so two messages on the same local day get the
            // same key and the second is dropped.
            today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeInMillis));
        }

        if (!today.equals(lastShowDate)) {
            NotificationHelper helper = NotificationHelper.instance;
            HashMap<String, String> map = new HashMap<>();

            // Nothing is shown while the app is in the foreground.
            if (!app.util.GameUtils.isAppForeground(this)) {
                // The shared helper's manager is set here before it is used.
                helper.notificationManager = NotificationManagerCompat.from(this);
                if (helper.notificationManager.areNotificationsEnabled()) {
                    try {
                        // 调用 NotificationHelper 的 show() 方法显示通知
                        helper.show(this, "", map);
                    } catch (Exception e) {
                        // A failing show is logged, and the day is still recorded below.
                        e.printStackTrace();
                    }
                }
            }
            // Written even when nothing was shown, so a message handled in the foreground uses up
            // that day.
            PrefsHelper.putString(this, "noti_last_show_time", today);
        }
    }

    @Override
    public void onMessageSent(@NonNull String msgId) {
    }

    @Override
    public void onSendError(@NonNull String msgId, @NonNull Exception exception) {
    }
}
