/*
 * Handles the countdown dialog opened when neither a reward video nor a fill interstitial is
 * cached. Choosing to watch retries the reward video with a RewardVideoCaller that completes the
 * unlock. While the video is still loading, a toast is shown and a reward load is requested.
 * Cancel does nothing.
 */
package app.game.collection;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.CommonData;
import com.calvofen.config.AdConfig;

import app.base.toast.ToastUtils;
import app.game.ads.manager.AdManager;
import app.ui.dialog.CountdownDialog;

public class RewardFallbackListener implements CountdownDialog.CountdownCallback {
    /**
     * The level data is kept only to pass on to RewardVideoCaller, which needs it to unlock the
     * item.
     */
    public final LevelGridAdapter owner; public final CommonData data; public final String itemId; public final String picTag;
    public RewardFallbackListener(LevelGridAdapter owner, CommonData data, String itemId, String picTag) {
        this.owner = owner; this.data = data; this.itemId = itemId; this.picTag = picTag;
    }
    @Override public void onWatchVideo() {
        AdManager.showRewardVideoFallback(owner.activity, AdConfig.getRewardIdList(), new RewardVideoCaller(owner, data, itemId, picTag));
    }
    @Override public void onVideoLoading() {
        ToastUtils.show(R.string.video_loading);
        AdManager.loadRewardAdNow(owner.activity, AdConfig.getRewardIdList());
    }
    @Override public void onCancel() {}
}
