// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads): banner size.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
    public final int width;
    public final int height;

    BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A sticky banner spans the given width (dp); its height here is the usual 50 dp. */
    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize(width, 50);
    }
}
