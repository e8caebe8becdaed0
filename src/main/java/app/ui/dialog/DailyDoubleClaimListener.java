/*
 * Double-claim button of the daily reward dialog. After logging the tap, it shows a daily reward
 * video when one is pooled. Otherwise it shows a cached interstitial or, failing that, a loading
 * toast. In that case it also starts loading a daily reward for a later tap.
 */
package app.ui.dialog;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.config.AdConfig;

import java.util.Arrays;

import app.game.ads.manager.AdManager;

import app.touch.ClickBinder;

import app.util.GameUtils;

import app.base.toast.ToastUtils;

public final class DailyDoubleClaimListener implements ClickBinder.ActionListener {
    public final DailyCoinDialog dialog;

    @Override
    public final void onRelease() {
        GameUtils.logEvent("daily_reward_doubleclaim");
        GameUtils.logEvent("ad_reward");
        // The logged flag checks only the daily unit, while the branch below checks the whole
        // reward id list, so the two can disagree.
        GameUtils.logEvent("has_ad_reward", Arrays.asList(Boolean.toString(AdManager.hasPooledReward(AdConfig.UNIT_VIDEO_REWARD_DAILY)), "ad_reward_daily_doubleclaim"));

        // Any exception from the ad calls is caught and dropped, so the tap simply ends.
        try {

         if (!AdManager.hasPooledReward(AdConfig.getRewardIdList())) {
               GameUtils.logEvent("ad_reward_no_fill");

                // fall back to an interstitial when no reward video is ready
                if (AdManager.hasCachedInterstitial(AdConfig.UNIT_INTER_REWARD_FILL)) {
                    GameUtils.logEvent("ad_inter_reward_fill");
                   AdManager.showInterstitialDirect(dialog.activity, AdConfig.UNIT_INTER_REWARD_FILL, new ClaimAdCallback(dialog));
                } else {
                    ToastUtils.show(R.string.video_loading);
                }
                // The load is requested in both no-fill cases, including right after an
                // interstitial was shown.
                AdManager.loadRewardAd(dialog.activity, AdConfig.UNIT_VIDEO_REWARD_DAILY);

            } else {

               AdManager.showRewardVideo(dialog.activity, AdConfig.UNIT_VIDEO_REWARD_DAILY, new DoubleClaimAdCallback(dialog));

            }


        } catch (Exception e) {
        }
    }

    public DailyDoubleClaimListener(DailyCoinDialog dailyCoinDialog) {
        super();
        this.dialog = dailyCoinDialog;
    }
}
