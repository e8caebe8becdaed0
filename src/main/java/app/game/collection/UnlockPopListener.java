/*
 * Receives the unlock dialog's button callbacks for one level. The primary button tries the ads in
 * order: a cached reward video handled by RewardVideoCaller, then a cached fill interstitial, then
 * a countdown dialog handled by RewardFallbackListener. When no reward is cached, a reward load
 * and a fill-interstitial load are also started for later attempts. The secondary button unlocks
 * directly, with no ad. Every unlock path runs the same steps: save the unlock, record the event,
 * post UINotifyEvent(3) and open the size picker.
 */
package app.game.collection;

import android.coloring.tm.monetize.MediationCaller;

import app.game.ads.manager.AdManager;
import app.ui.base.BaseDialog;
import app.game.core.tracking.EventTracker;
import com.calvofen.colorpuzzle.bean.CommonData;
import com.calvofen.colorpuzzle.bean.UINotifyEvent;
import com.calvofen.config.AdConfig;
import app.util.GameUtils;
import org.greenrobot.eventbus.EventBus;

public class UnlockPopListener implements BaseDialog.DialogCallback {
    public final LevelGridAdapter owner; public final CommonData data; public final String itemId; public final String picTag;
    public UnlockPopListener(LevelGridAdapter owner, CommonData data, String itemId, String picTag) {
        this.owner = owner; this.data = data; this.itemId = itemId; this.picTag = picTag;
    }
    /**
     * Closing only logs an event; the item stays locked.
     */
    @Override public void onClose() { GameUtils.logEvent("pic_click_unlock_close"); }
    @Override public void onPrimary() {
        GameUtils.logEvent("ad_reward");
        // The cached-reward check decides the path. When it is true, no reload is requested here.
        if (AdManager.hasCachedReward(AdConfig.getRewardIdList())) {
            AdManager.showRewardVideoFallback(owner.activity, AdConfig.getRewardIdList(), new RewardVideoCaller(owner, data, itemId, picTag));
        } else {
            GameUtils.logEvent("ad_reward_no_fill");
            if (AdManager.hasCachedInterstitial(AdConfig.UNIT_INTER_REWARD_FILL)) {
                GameUtils.logEvent("ad_inter_reward_fill");
                AdManager.showInterstitialDirect(owner.activity, AdConfig.UNIT_INTER_REWARD_FILL, new MediationCaller() {
                    // Unlike RewardVideoCaller, this close handler does not check result, so any
                    // close of the fill interstitial unlocks the item.
                    @Override public void onAdClosed(String unitId, int result) {
                        super.onAdClosed(unitId, result);
                        GameUtils.logEvent("pic_click_unlock_success", "video");
                        GameUtils.unlockItem(owner.activity, data.getItemId());
                        EventTracker.getInstance().record(1);
                        EventBus.getDefault().post(new UINotifyEvent(3));
                        LevelGridAdapter.showSizeDialog(owner, data, itemId, true, false, picTag);
                    }
                });
            } else {
                // The countdown dialog is the last fallback, used when neither ad type is cached.
                GameUtils.showCountdownDialog(owner.activity, AdConfig.getRewardIdList(), new RewardFallbackListener(owner, data, itemId, picTag));
            }
            // Both no-fill paths then request a reward load and call loadRewardFillInterstitial.
            AdManager.loadRewardAdNow(owner.activity, AdConfig.getRewardIdList());
            AdManager.loadRewardFillInterstitial(owner.activity);
        }
    }
    @Override public void onSecondary() {
        // Runs the same unlock sequence as a rewarded close, minus the success event, and shows no
        // ad.
        GameUtils.unlockItem(owner.activity, data.getItemId());
        EventTracker.getInstance().record(1);
        EventBus.getDefault().post(new UINotifyEvent(3));
        LevelGridAdapter.showSizeDialog(owner, data, itemId, true, false, picTag);
    }
}
