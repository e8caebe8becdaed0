// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads): SDK start listener.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
