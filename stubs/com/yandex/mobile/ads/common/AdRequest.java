// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads): banner ad request.
package com.yandex.mobile.ads.common;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
