/*
 * Gives every BaseCaller callback an empty body, so a subclass overrides only the callbacks it
 * needs. onAdShowedFullScreenContent is an extra hook that BaseCaller does not declare.
 */
package android.coloring.tm.monetize;

/** BaseCaller whose callbacks do nothing until overridden; also told when a full-screen ad is shown. */
public class MediationCaller implements BaseCaller {
    @Override
    public void onAdLoaded(String unitId) {
    }

    @Override
    public void onAdError(int code, String msg) {
    }

    @Override
    public void onAdClosed(String unitId, int result) {
    }

    @Override
    public void onAdImpression(String unitId) {
    }

    @Override
    public void onAdClick() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
