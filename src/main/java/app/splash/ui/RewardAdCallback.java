/*
 * Rewarded-ad callbacks for unlocking picture picId from ThemeDetailFragment. Clicks and
 * impressions are only logged. An error starts a new reward ad load with AdConfig's id list. A
 * close with rewardPoint 1 unlocks the picture, records a tracking event, posts UINotifyEvent(3)
 * so open puzzle lists redraw, and then shows the size dialog for that picture.
 */
package app.splash.ui;

import android.coloring.tm.monetize.MediationCaller;

import com.calvofen.colorpuzzle.bean.UINotifyEvent;
import com.calvofen.config.AdConfig;

import app.game.ads.manager.AdManager;

import app.util.GameUtils;

import app.game.core.tracking.EventTracker;

import org.greenrobot.eventbus.EventBus;

/**
 * 1. 点击激励了解更多，
 * 2. 激励的关闭回调
 */
public class RewardAdCallback extends MediationCaller {
    public final ThemeDetailFragment host;
    public final String picId;

    public RewardAdCallback(final ThemeDetailFragment host, final String picId) {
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
        GameUtils.logEvent("ad_reward_click", "ad_reward_unlock");
    }

    @Override
    public void onAdError(int errorCode, String errorMessage) {
        super.onAdError(errorCode, errorMessage);
        // The reload uses the host's activity and the full reward id list, so another ad can be
        // loaded after a failure.
        AdManager.loadRewardAdNow(host.hostActivity, AdConfig.getRewardIdList());
    }

    @Override
    public void onAdClosed(String unitId, int rewardPoint) {
        /** rewardPoint 1: the reward was earned */
        super.onAdClosed(unitId, rewardPoint);
        if (rewardPoint == 1) {
            GameUtils.logEvent("pic_click_unlock_success", "video");
            GameUtils.unlockItem(host.hostActivity, picId);
            EventTracker.getInstance().record(1);
            // The post comes before showSizeDialog, so subscribers such as PuzzleListFragment
            // redraw with the picture already unlocked.
            EventBus.getDefault().post(new UINotifyEvent(3));
            host.showSizeDialog(picId);
        }
    }

    @Override
    public void onAdImpression(String unitId) {
        super.onAdImpression(unitId);
        GameUtils.logEvent("ad_reward_show");
        GameUtils.logEvent("ad_reward_unlock");
    }
}
