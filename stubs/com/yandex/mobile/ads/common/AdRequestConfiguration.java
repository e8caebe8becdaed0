// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads): request of a full-screen ad for one unit.
package com.yandex.mobile.ads.common;

public class AdRequestConfiguration {
    public static class Builder {
        public Builder(String adUnitId) {
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration();
        }
    }
}
