// Stand-in for an internal class of Yandex Mobile Ads, named only by ads/runnables/ProxyRunnableA/B/C;
// the stand-in SDK has no internal work for these three steps.
package com.yandex.mobile.ads.impl;

public class j3 {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
