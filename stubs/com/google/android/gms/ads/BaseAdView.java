// Stand-in for Google Mobile Ads (play-services-ads): banner view; a load fills it with a plain label at once (no network).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private AdListener adListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The id is dropped, and loadAd below runs without a size or an id; the SDK throws
     * IllegalStateException when either is unset.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT,
                    adSize == null ? LayoutParams.WRAP_CONTENT
                            : (int) (adSize.height * getResources().getDisplayMetrics().density)));
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}
