// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads): SDK start; completes at once.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static void initialize(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInitializationCompleted();
        });
    }
}
