/*
 * Handles the two choices of the puzzle unlock dialog opened by
 * ThemeDetailFragment.showRewardDialog. The secondary choice unlocks at once. The primary choice
 * shows a cached reward video if there is one, else a cached fill interstitial whose close unlocks
 * the puzzle, else a countdown dialog driven by VideoAdCallback. Each direct unlock path runs the
 * same steps: log, unlock the item, record, post UINotifyEvent type 3 so the detail grid redraws,
 * then open the size picker.
 */
package app.splash.ui;

import android.coloring.tm.monetize.MediationCaller;

import com.calvofen.colorpuzzle.bean.UINotifyEvent;
import com.calvofen.config.AdConfig;

import java.util.Arrays;

import app.game.ads.manager.AdManager;
import app.game.core.tracking.EventTracker;
import app.ui.base.BaseDialog;
import app.util.GameUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告奖励回调
 */
public class AdRewardCallback implements BaseDialog.DialogCallback {
    /**
     * Host fragment. Its hostActivity, showRewardAd and showSizeDialog are used by every path.
     */
    public final ThemeDetailFragment fragment;
    public final String puzzleId;
    public final String rewardTag;

    public AdRewardCallback(ThemeDetailFragment fragment, String puzzleId, String rewardTag) {
        this.fragment = fragment;
        this.puzzleId = puzzleId;
        this.rewardTag = rewardTag;
    }

    @Override
    public void onSecondary() {
        // Unlocks with no ad. The unlock is stored before the type 3 event is posted, and
        // ThemeDetailFragment answers that event with notifyDataSetChanged on its grid.
        GameUtils.logEvent("pic_click_unlock_success", "coin");
        GameUtils.unlockItem(fragment.hostActivity, puzzleId);
        EventTracker.getInstance().record(1);
        EventBus.getDefault().post(new UINotifyEvent(3));
        fragment.showSizeDialog(puzzleId);
    }

    @Override
    public void onPrimary() {
        // Logs the cache state as the text true or false with a fixed label. The same check then
        // picks the branch below.
        GameUtils.logEvent("has_ad_reward", Arrays.asList((AdManager.hasCachedReward(AdConfig.getRewardIdList()) + ""), "ad_reward_coin"));
        GameUtils.logEvent("ad_reward");
        if (AdManager.hasCachedReward(AdConfig.getRewardIdList())) {
            fragment.showRewardAd(puzzleId);
        } else {
            // No reward video is cached. A cached fill interstitial is tried next, and the
            // countdown dialog is the last resort.
            GameUtils.logEvent("ad_reward_no_fill");
            if (AdManager.hasCachedInterstitial(AdConfig.UNIT_INTER_REWARD_FILL)) {
                GameUtils.logEvent("ad_inter_reward_fill");
                AdManager.showInterstitialDirect(fragment.getActivity(), AdConfig.UNIT_INTER_REWARD_FILL, new MediationCaller() {
                    @Override
                    public void onAdClosed(String adUnitId, int adType) {
                        super.onAdClosed(adUnitId, adType);
                        GameUtils.logEvent("pic_click_unlock_success", "video");
                        GameUtils.unlockItem(fragment.hostActivity, puzzleId);
                        EventTracker.getInstance().record(1);
                        EventBus.getDefault().post(new UINotifyEvent(3));
                        fragment.showSizeDialog(puzzleId);
                    }
                });
            } else {
                // Neither ad is ready. VideoAdCallback shows the reward ad on watch, or requests a
                // load while the video is still loading.
                GameUtils.showCountdownDialog(fragment.hostActivity, AdConfig.getRewardIdList(), new VideoAdCallback(fragment, puzzleId, rewardTag));
            }
            // Both loads run on every no-fill attempt, whichever branch was taken above, so a
            // later tap may find a cached ad.
            AdManager.loadRewardAdNow(fragment.getActivity(), AdConfig.getRewardIdList());
            AdManager.loadRewardFillInterstitial(fragment.getActivity());
        }
    }

    /**
     * Closing the dialog leaves the puzzle locked and starts no load.
     */
    @Override
    public void onClose() {
    }
}
