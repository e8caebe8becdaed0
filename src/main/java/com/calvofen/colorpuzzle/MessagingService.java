package com.calvofen.colorpuzzle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.calvofen.game.util.NotificationHelper;
import com.calvofen.game.util.PrefsHelper;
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
    public void i(@NonNull String s) {
    }

    @Override
    public void f() {
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        StringBuilder data = new StringBuilder("FCM MyFirebaseMessagingService onMessageReceived :");
        // Builds the data map from the message extras on first access
        if (remoteMessage.c == null) {
            Bundle bundle = remoteMessage.b;
            e.f.a<String, String> dataMap = new e.f.a<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        dataMap.put(key, text);
                    }
                }
            }
            remoteMessage.c = dataMap;
        }
        Map<String, String> params = remoteMessage.c;
        data.append(params).toString();
        // 所有应用的noti通知同一天最多弹一条。
        String s = PrefsHelper.getString(this, "noti_last_show_time");
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        String temp;
        if (timeInMillis == 0L) {
            temp = "    \u6682\u65e0    ";
        } else {
            temp = new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeInMillis));
        }

        if (!temp.equals(s)) {
            NotificationHelper helper = NotificationHelper.instance;
            HashMap<String, String> map = new HashMap<>();

            if (!e.c0.a.n0(this)) {
                helper.notificationManager = NotificationManagerCompat.from(this);
                if (helper.notificationManager.areNotificationsEnabled()) {
                    try {
                        // 调用 NotificationHelper 的 show() 方法显示通知
                        helper.show(this, "", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            PrefsHelper.putString(this, "noti_last_show_time", temp);
        }
    }

    @Override
    public void h(@NonNull String s) {
    }

    @Override
    public void onSendError(@NonNull String s, @NonNull Exception e) {
    }
}
