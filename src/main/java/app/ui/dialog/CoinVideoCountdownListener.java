/*
 * Connects the coin dialog's countdown to the ad manager. Loading shows a toast and requests
 * reward ads from the configured id list, and cancelling does nothing. Watching shows a reward
 * video through the fallback path, with a CoinRewardAdCallback bound to the same dialog.
 */
package app.ui.dialog;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.config.AdConfig;

import app.game.ads.manager.AdManager;
import app.base.toast.ToastUtils;

/**
 * Countdown callbacks for the coin dialog. Watching pays out through CoinRewardAdCallback.
 */
public class CoinVideoCountdownListener implements CountdownDialog.CountdownCallback {
    public final CoinDialog dialog;

    public CoinVideoCountdownListener(CoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onVideoLoading() {
        ToastUtils.show(R.string.video_loading);
        // Only starts a load here; nothing is shown until onWatchVideo.
        AdManager.loadRewardAdNow(dialog.activity, AdConfig.getRewardIdList());
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onWatchVideo() {
        AdManager.showRewardVideoFallback(dialog.activity, AdConfig.getRewardIdList(), new CoinRewardAdCallback(dialog));
    }
}
