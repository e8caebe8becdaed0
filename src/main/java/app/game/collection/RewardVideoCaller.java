/*
 * Receives reward video callbacks for one locked level. Impressions and clicks log events, and an
 * error requests a new reward load so a later try can find one cached. A close that qualifies
 * unlocks the item, records an event, posts UINotifyEvent(3) and opens the size picker through
 * LevelGridAdapter.showSizeDialog.
 */
package app.game.collection;

import android.coloring.tm.monetize.MediationCaller;

import app.game.ads.manager.AdManager;
import app.game.core.tracking.EventTracker;
import com.calvofen.colorpuzzle.bean.CommonData;
import com.calvofen.colorpuzzle.bean.UINotifyEvent;
import com.calvofen.config.AdConfig;
import app.util.GameUtils;
import org.greenrobot.eventbus.EventBus;

public class RewardVideoCaller extends MediationCaller {
    public final LevelGridAdapter owner; public final CommonData data; public final String itemId; public final String picTag;
    public RewardVideoCaller(LevelGridAdapter owner, CommonData data, String itemId, String picTag) {
        this.owner = owner; this.data = data; this.itemId = itemId; this.picTag = picTag;
    }
    /**
     * Each impression logs both events.
     */
    @Override public void onAdImpression(String unitId) { super.onAdImpression(unitId); GameUtils.logEvent("ad_reward_show"); GameUtils.logEvent("ad_reward_unlock"); }
    /**
     * Only a close with result == 1 unlocks and opens the size picker. Any other value leaves the
     * item locked and shows nothing.
     */
    @Override public void onAdClosed(String unitId, int result) {
        super.onAdClosed(unitId, result);
        if (result == 1) {
            GameUtils.logEvent("pic_click_unlock_success", "video");
            // The unlock is saved before the event is posted and the dialog opens. Any rebind from
            // this point finds the item unlocked, so needShowVideoAdLockIcon returns false and the
            // lock icon goes away.
            GameUtils.unlockItem(owner.activity, data.getItemId());
            EventTracker.getInstance().record(1);
            EventBus.getDefault().post(new UINotifyEvent(3));
            LevelGridAdapter.showSizeDialog(owner, data, itemId, true, false, picTag);
        }
    }
    /**
     * After a failure a fresh reward load is started, so the ad may be cached by the next unlock
     * attempt.
     */
    @Override public void onAdError(int err, String msg) { super.onAdError(err, msg); AdManager.loadRewardAdNow(owner.activity, AdConfig.getRewardIdList()); }
    @Override public void onAdClick() { super.onAdClick(); GameUtils.logEvent("ad_reward_click", "ad_reward_unlock"); }
    @Override public void onAdLoaded(String unitId) { super.onAdLoaded(unitId); }
}
