package app.splash.ui;

import android.coloring.tm.monetize.MediationCaller;

import com.calvofen.colorpuzzle.bean.UINotifyEvent;
import com.calvofen.config.AdConfig;

import ads.manager.AdManager;

import app.common.Analytics;

import app.util.UnlockCounter;

import p.b.b.EventBus;

/**
 * 1. 点击激励了解更多，
 * 2. 激励的关闭回调
 */
public class RewardAdCallback extends MediationCaller {
    public final PicUnlockHost host;
    public final String picId;

    /**
     * Keeps the host and picture id so the close callback can unlock this picture and open its
     * size dialog on the same host.
     */
    public RewardAdCallback(final PicUnlockHost host, final String picId) {
        super();
        this.host = host;
        this.picId = picId;
    }

    @Override
    public void onAdLoaded(String adUnitId) {
        super.onAdLoaded(adUnitId);
    }

    @Override
    public void onAdClick() {
        super.onAdClick();
        Analytics.trackEventWithValue("ad_reward_click", "ad_reward_unlock");
    }

    @Override
    public void onAdError(int errorCode, String errorMessage) {
        super.onAdError(errorCode, errorMessage);
        // Any load or show error requests a new reward ad at once, using the configured unit id
        // list.
        AdManager.loadRewardAdNow(host.hostActivity, AdConfig.getRewardIdList());
    }

    @Override
    public void onAdClosed(String line, int rewardPoint) {
        /** rewardPoint 1: the reward was earned */
        super.onAdClosed(line, rewardPoint);
        // Any other value leaves the picture locked and opens no dialog; the unlock is recorded
        // before the dialog opens.
        if (rewardPoint == 1) {
            Analytics.trackEventWithValue("pic_click_unlock_success", "video");
            Analytics.unlockPicture(host.hostActivity, picId);
            UnlockCounter.getInstance().add(1);
            EventBus.b().f(new UINotifyEvent(3));
            host.showSizeDialog(picId);
        }
    }

    @Override
    public void onAdImpression(String unitId) {
        super.onAdImpression(unitId);
        Analytics.trackEvent("ad_reward_show");
        Analytics.trackEvent("ad_reward_unlock");
    }
}
