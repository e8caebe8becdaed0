/*
 * Coin dialog button that earns coins through ads. A cached reward video is shown with
 * CoinRewardAdCallback. Otherwise a cached fill interstitial is shown and coins are granted when
 * it closes. With neither ad cached, a countdown dialog waits for a video through
 * CoinVideoCountdownListener. Both no-fill paths request a reward video and a fill interstitial
 * for later.
 */
package app.ui.dialog;

import android.coloring.tm.monetize.MediationCaller;
import android.view.View;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.CoinUpdateEvent;
import com.calvofen.config.AdConfig;
import com.calvofen.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

import app.game.ads.manager.AdManager;
import app.manager.SoundManager;
import app.util.GameUtils;

public class RewardAdClickListener implements View.OnClickListener {
    public final CoinDialog dialog;

    public RewardAdClickListener(CoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (AdManager.hasCachedReward(AdConfig.getRewardIdList())) {
            AdManager.showRewardVideoFallback(dialog.activity, AdConfig.getRewardIdList(), new CoinRewardAdCallback(dialog));
        } else {
            GameUtils.logEvent("ad_reward_no_fill");

            if (AdManager.hasCachedInterstitial(AdConfig.UNIT_INTER_REWARD_FILL)) {
                GameUtils.logEvent("ad_inter_reward_fill");
                AdManager.showInterstitialDirect(dialog.activity, AdConfig.UNIT_INTER_REWARD_FILL, new MediationCaller() {
                    @Override
                    public void onAdClosed(String unitId, int errorCode) {
                        super.onAdClosed(unitId, errorCode);
                        // Coins are granted on any close, whatever errorCode holds. It adds the
                        // configured count, posts CoinUpdateEvent, then plays the dialog's coin
                        // animation and sound.
                        GameUtils.addCoins(AppConfig.getIns().getGetCoinCount());
                        EventBus.getDefault().post(new CoinUpdateEvent());
                        dialog.lottieView.setVisibility(View.VISIBLE);
                        dialog.lottieView.playAnimation();
                        SoundManager.getInstance().playSound(dialog.getContext(), R.raw.h);
                    }
                });
            } else {
                GameUtils.showCountdownDialog(dialog.activity, AdConfig.getRewardIdList(), new CoinVideoCountdownListener(dialog));
            }

            // Requested after the fallback starts, so a later tap is more likely to find a cached
            // reward video.
            AdManager.loadRewardAdNow(dialog.activity, AdConfig.getRewardIdList());
            AdManager.loadRewardFillInterstitial(dialog.activity);
        }
    }
}
