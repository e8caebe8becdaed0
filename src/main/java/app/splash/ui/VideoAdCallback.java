/*
 * Receives the countdown dialog's choices for a video-locked puzzle; AdRewardCallback sets it up
 * when no ad is cached. Watching shows the reward ad through the fragment. Loading shows a toast
 * and requests a reward load at once. Cancel does nothing.
 */
package app.splash.ui;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.config.AdConfig;

import app.base.toast.ToastUtils;
import app.game.ads.manager.AdManager;
import app.ui.dialog.CountdownDialog;

/**
 * 视频回调
 */
public class VideoAdCallback implements CountdownDialog.CountdownCallback {
    public final ThemeDetailFragment fragment;
    public final String puzzleId;
    public final String rewardTag;

    public VideoAdCallback(ThemeDetailFragment fragment, String puzzleId, String rewardTag) {
        this.fragment = fragment;
        this.puzzleId = puzzleId;
        this.rewardTag = rewardTag;
    }

    @Override
    public void onWatchVideo() {
        fragment.showRewardAd(puzzleId);
    }

    @Override
    public void onVideoLoading() {
        ToastUtils.show(R.string.video_loading);
        // Requests a load so that a later watch tap can find a cached video.
        AdManager.loadRewardAdNow(fragment.hostActivity, AdConfig.getRewardIdList());
    }

    @Override
    public void onCancel() {
    }
}
