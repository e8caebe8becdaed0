/*
 * Declares the five callbacks an ad operation reports through: loaded, error, closed with a
 * result, impression and click.
 */
package android.coloring.tm.monetize;

/** Callback of one ad operation. code -1: load or show failed; result 1: closed normally or reward earned, -1: no reward. */
public interface BaseCaller {
    void onAdLoaded(String unitId);

    void onAdError(int code, String msg);

    void onAdClosed(String unitId, int result);

    void onAdImpression(String unitId);

    void onAdClick();
}
