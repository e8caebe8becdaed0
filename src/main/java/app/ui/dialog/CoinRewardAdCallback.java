/*
 * Reacts to reward ad events for CoinDialog. A close with result 1 grants coins and plays the
 * dialog's Lottie animation and a sound, an error starts a fresh reward ad load, and an impression
 * is logged.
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

public class CoinRewardAdCallback extends MediationCaller {

    public final CoinDialog dialog;
    public CoinRewardAdCallback(CoinDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onAdClick() {
        super.onAdClick();
    }

    @Override
    public void onAdClosed(String placementId, int result) {
        super.onAdClosed(placementId, result);
        // Only a result of 1 grants coins; any other close value leaves the balance and the dialog
        // untouched.
        if (result == 1) {
            //确认增加金币
            GameUtils.addCoins(AppConfig.getIns().getGetCoinCount());
            // The event is posted after the coins are added, so subscribers that react to it read
            // the new balance.
            EventBus.getDefault().post(new CoinUpdateEvent());
            dialog.lottieView.setVisibility(View.VISIBLE);
            dialog.lottieView.playAnimation();
            SoundManager.getInstance().playSound(dialog.getContext(), R.raw.h);
        }
    }

    @Override
    public void onAdError(int code, String message) {
        super.onAdError(code, message);
        // Requests a new reward ad right away from the configured ID list, using the dialog's
        // activity.
        AdManager.loadRewardAdNow(dialog.activity, AdConfig.getRewardIdList());
    }

    @Override
    public void onAdImpression(String placementId) {
        super.onAdImpression(placementId);
        GameUtils.logEvent("ad_reward_coin");
    }

    @Override
    public void onAdLoaded(String placementId) {
        super.onAdLoaded(placementId);
    }
}
