// Stand-in for an internal error class of Yandex Mobile Ads, named only by ads/runnables/AdErrorWrapper.
package com.yandex.mobile.ads.impl;

public class kb1 {
    private final String description;

    public kb1(String description) {
        this.description = description;
    }

    /** The error's description. */
    public String a() {
        return description;
    }
}
