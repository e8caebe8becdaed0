// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads): rewarded ad; show() reports shown, impression and the reward, then dismissed.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public class RewardedAd {
    private RewardedAdEventListener listener;
    private boolean shown;

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    /** An ad shows once; the user watches it to the end, then closes it (posted to the main looper). */
    public void show(Activity activity) {
        RewardedAdEventListener l = listener;
        if (l == null) return;
        if (shown || activity == null) {
            l.onAdFailedToShow(() -> "The ad has already been shown or has no activity.");
            return;
        }
        shown = true;
        l.onAdShown();
        l.onAdImpression(new ImpressionData());
        // Always a reward of 1 of type "reward"; in the SDK these come from the ad unit's
        // settings.
        l.onRewarded(new Reward(1, "reward"));
        new Handler(Looper.getMainLooper()).post(l::onAdDismissed);
    }
}
