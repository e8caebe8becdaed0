// Stand-in for Google Mobile Ads (play-services-ads): SDK start listener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
