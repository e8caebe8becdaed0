// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads): show failure.
package com.yandex.mobile.ads.common;

public interface AdError {
    String getDescription();
}
