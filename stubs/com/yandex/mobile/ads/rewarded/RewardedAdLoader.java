// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads): rewarded loader; a load hands back an ad at once (no network).
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

public class RewardedAdLoader {
    private RewardedAdLoadListener listener;

    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Never calls onAdFailedToLoad, unlike the SDK, which reports failed loads through it.
            if (listener != null) listener.onAdLoaded(new RewardedAd());
        });
    }
}
