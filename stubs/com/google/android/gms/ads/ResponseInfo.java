// Stand-in for Google Mobile Ads (play-services-ads): info about the answer to an ad request.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String adapterClassName;

    public ResponseInfo(String adapterClassName) {
        this.adapterClassName = adapterClassName;
    }

    @Override
    public String toString() {
        return "ResponseInfo{adapter=" + adapterClassName + "}";
    }
}
