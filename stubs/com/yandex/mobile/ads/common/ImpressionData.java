// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads): data of one impression.
package com.yandex.mobile.ads.common;

public class ImpressionData {
}
