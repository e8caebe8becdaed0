/*
 * Handles the result of the progress-claim dialog. Result 2 grants six hints. Result 0 logs the
 * claim and tries an interstitial: it grants three hints when the ad closes, or at once when ads
 * are off or none can be shown. Any other result does nothing.
 */
package app.game;

import android.coloring.tm.monetize.MediationCaller;

import app.game.ads.manager.AdManager;

import app.ui.base.BaseDialog;

import com.calvofen.config.AdConfig;

import app.util.GameUtils;

import java.util.Arrays;

/**
 * 进度兑换回调
 */
public class ProgressClaimListener implements BaseDialog.CancelCallback {

    public final PuzzleFragment fragment;

    public ProgressClaimListener(PuzzleFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result, String detail) {
        // The double-claim route grants six hints, twice the three of a plain claim, and shows no
        // ad.
        if (result == 2) {
            GameUtils.logEvent("game_progress_doubleclaim");
            fragment.addHints(6);
        } else if (result == 0) {
            GameUtils.logEvent("game_progress_claim");
            // Logs whether an interstitial is already cached, as true or false with the placement
            // name, before deciding whether to show one.
            GameUtils.logEvent("has_ad_inter", Arrays.asList(Boolean.toString(AdManager.hasCachedInterstitial(AdConfig.getInterIdList())), "ad_inter_progress_claim"));
            GameUtils.logEvent("ad_inter");
            // Ad-free status or an interstitial that cannot be shown both lead straight to the
            // reward, so the claim never waits on an ad.
            if (GameUtils.isAdFree(fragment.getActivity()) || !AdManager.canShowInterstitial(AdConfig.getInterIdList(), fragment.getContext())) {
                GameUtils.logEvent("ad_inter_no_fill");
                fragment.addHints(3);
                return;
            }
            AdManager.showInterstitialDirect(fragment.getActivity(), AdConfig.getInterIdList(), new MediationCaller() {
                @Override
                public void onAdClick() {
                    super.onAdClick();
                    GameUtils.logEvent("ad_inter_click", "ad_inter_progress_claim");
                }

                @Override
                public void onAdClosed(String provider, int reason) {
                    super.onAdClosed(provider, reason);
                    // The three hints arrive after the ad closes, the same reward as the no-fill
                    // route.
                    fragment.addHints(3);
                }

                @Override
                public void onAdImpression(String provider) {
                    super.onAdImpression(provider);
                    GameUtils.logEvent("ad_inter_show", "ad_inter_progress_claim");
                    GameUtils.logEvent("ad_inter_progress_claim");
                }
            });
        }
    }
}
