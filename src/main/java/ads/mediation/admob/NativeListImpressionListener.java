package ads.mediation.admob;

import android.coloring.tm.monetize.BaseCaller;

import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;

/**
 * 列表广告事件侦听
 */
public class NativeListImpressionListener implements NativeAdEventListener {

    /**
     * Source of caller and adUnitId for impressions of a list native ad.
     */
    public final NativeListLoadListener loadListener;


    public NativeListImpressionListener(NativeListLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
        // Called when a click is recorded for an ad.
    }

    @Override
    public void onLeftApplication() {
        // Called when user is about to leave application (e.g., to go to the browser), as a result of clicking on the ad.
    }

    @Override
    public void onReturnedToApplication() {
        // Called when user returned to application after click.
    }

    @Override
    public void onImpression(@Nullable ImpressionData impressionData) {
        // Called when an impression is recorded for an ad.
        BaseCaller caller = loadListener.caller;
        // Only impressions reach the caller; clicks and leaving the app are not reported.
        if (caller != null) {
            caller.onAdImpression(loadListener.adUnitId);
        }
    }
}
