/*
 * Callbacks for the countdown dialog shown while no reward video is cached. Watch shows a reward
 * video and passes its result to AdUnlockCaller for the same fragment and reference. Loading shows
 * a toast and asks AdManager to load a reward ad at once. Cancel does nothing.
 */
package app.game;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.config.AdConfig;

import app.base.toast.ToastUtils;
import app.ui.dialog.CountdownDialog;
import app.game.ads.manager.AdManager;

import java.lang.ref.WeakReference;

public class RewardLoadCallback implements CountdownDialog.CountdownCallback {

	public final  ImagePicFragment dialog;
	public final WeakReference<ImagePicFragment> dialogRef;

	public RewardLoadCallback(ImagePicFragment dialog, WeakReference<ImagePicFragment> dialogRef) {
		this.dialog = dialog;
		this.dialogRef = dialogRef;

	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onWatchVideo() {
		AdManager.showRewardVideoFallback(dialog.getActivity(), AdConfig.getRewardIdList(), new AdUnlockCaller(dialog, dialogRef));

	}

	@Override
	public void onVideoLoading() {
		ToastUtils.show(R.string.video_loading);
		AdManager.loadRewardAdNow(dialog.getActivity(), AdConfig.getRewardIdList());

	}
}
