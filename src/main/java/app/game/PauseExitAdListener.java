/*
 * Interstitial callbacks for the pause-exit placement. Clicks and impressions are logged under
 * ad_inter_pause_exit, while closing only runs the base behavior. The fragment argument is
 * ignored.
 */
package app.game;

import android.coloring.tm.monetize.MediationCaller;

import app.util.GameUtils;

public class PauseExitAdListener extends MediationCaller {

    public PauseExitAdListener(PuzzleFragment fragment) {
    }

    @Override
    public void onAdClick() {
        super.onAdClick();
        GameUtils.logEvent("ad_inter_click", "ad_inter_pause_exit");
    }

    @Override
    public void onAdClosed(String provider, int reason) {
        super.onAdClosed(provider, reason);
    }

    @Override
    public void onAdImpression(String provider) {
        super.onAdImpression(provider);
        GameUtils.logEvent("ad_inter_show", "ad_inter_pause_exit");
        GameUtils.logEvent("ad_inter_pause_exit");
    }
}
