/*
 * Forwards the full-screen events of a shown interstitial to the caller stored in a
 * CallbackHolder, and skips a null caller. Close is always reported with result 1 and show
 * failures are not forwarded. The showed event reaches only callers that are MediationCaller
 * instances.
 */
package ads.mediation.admob;

import android.coloring.tm.monetize.BaseCaller;
import android.coloring.tm.monetize.MediationCaller;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialContentCallback extends FullScreenContentCallback {
    public final AdMobMediation.CallbackHolder holder;

    public InterstitialContentCallback(AdMobMediation.CallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClicked() {

        super.onAdClicked();
        BaseCaller callback = holder.caller;
        if (callback != null) callback.onAdClick();
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        super.onAdDismissedFullScreenContent();
        BaseCaller callback = holder.caller;
        // Interstitials carry no reward, so every dismissal reports 1.
        if (callback != null) callback.onAdClosed(holder.unitId, 1);

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override
    public void onAdImpression() {

        super.onAdImpression();
        BaseCaller callback = holder.caller;
        if (callback != null) callback.onAdImpression(holder.unitId);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // Only MediationCaller has this callback, so other BaseCaller types skip it.
        if (holder.caller instanceof MediationCaller) ((MediationCaller) holder.caller).onAdShowedFullScreenContent();
    }
}
