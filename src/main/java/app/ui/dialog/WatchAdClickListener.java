/*
 * Lets the user remove the watermark from a SaveImageDialog's picture by watching a rewarded
 * video, then saves the clean picture. Without a cached reward ad it toasts a loading message,
 * requests an ad and returns, so the user must tap again. With one cached, the video is shown and
 * its close result decides the rest: on result 1 the watch-ad view is hidden, the puzzle's
 * "<index>_watermark" flag is cleared and storage permission is requested the same two ways as in
 * SaveImageClickListener, with saving and dismissal only when access is confirmed.
 */
package app.ui.dialog;

import android.coloring.tm.monetize.MediationCaller;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.calvofen.config.AdConfig;

import java.util.List;

import app.base.toast.ToastUtils;
import app.game.ads.manager.AdManager;
import app.game.prefs.PrefsHelper;
import app.util.GameUtils;

public class WatchAdClickListener implements View.OnClickListener {

    public final SaveImageDialog dialog;

    public WatchAdClickListener(SaveImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener hears onSecondary (the video) whether or not an ad is ready.
        if (dialog.listener != null) {
            dialog.listener.onSecondary();
        }

        GameUtils.logEvent("ad_reward");
        if (!AdManager.hasCachedReward(AdConfig.getRewardIdList())) {
            GameUtils.logEvent("ad_reward_no_fill");
            ToastUtils.show(R.string.video_loading);
            AdManager.loadRewardAdNow(dialog.activity, AdConfig.getRewardIdList());
            return;
        }
        // The caller subclass overrides only onAdClosed and onAdImpression, and the impression
        // override just defers to the base class.
        AdManager.showRewardVideoFallback(dialog.activity, AdConfig.getRewardIdList(), new MediationCaller() {
            @Override
            public void onAdClosed(String unitId, int result) {
                super.onAdClosed(unitId, result);
                // Only a close with result == 1 unlocks. Any other value leaves the flag and the
                // button unchanged.
                if (result == 1) {
                    dialog.findViewById(R.id.qf).setVisibility(View.GONE);
                    // The flag is cleared before permission is asked, so a denial still keeps the
                    // watermark removed: a later save is clean and the next onCreate hides this
                    // view.
                    PrefsHelper.putBoolean(dialog.activity, dialog.puzzle.index + "_watermark", false);
                    // Same split as the save button: READ_MEDIA_IMAGES on API 33 and above,
                    // WRITE_EXTERNAL_STORAGE below, and a grant must also pass
                    // GameUtils.hasStoragePermission.
                    if (Build.VERSION.SDK_INT >= 33) {
                        PermissionX.init((FragmentActivity) dialog.activity).permissions("android.permission.READ_MEDIA_IMAGES").request(new RequestCallback() {
                            @Override
                            public void onResult(boolean granted, List<String> permissions, List<String> deniedPermissions) {
                                if (granted) {
                                    if (GameUtils.hasStoragePermission(dialog.activity, 0)) {
                                        // With the flag now false, saveImage computes watermark
                                        // false, so an existing watermarked file is overwritten
                                        // with the clean picture.
                                        SaveImageDialog.saveImage(dialog);
                                        dialog.dismiss();
                                    } else {
                                        ToastUtils.show(R.string.str_store_per_permission_denied_tips);
                                    }
                                } else {
                                    ToastUtils.show(R.string.str_store_per_permission_denied_tips);
                                }
                            }
                        });
                        // Returns so the older permission request is not also made.
                        return;
                    }
                    PermissionX.init((FragmentActivity) dialog.activity).permissions("android.permission.WRITE_EXTERNAL_STORAGE").request(new RequestCallback() {
                        @Override
                        public void onResult(boolean granted, List<String> permissions, List<String> deniedPermissions) {
                            if (granted) {
                                if (GameUtils.hasStoragePermission(dialog.activity, 0)) {
                                    SaveImageDialog.saveImage(dialog);
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.show(R.string.str_store_per_permission_denied_tips);
                                }
                            } else {
                                ToastUtils.show(R.string.str_store_per_permission_denied_tips);
                            }
                        }
                    });

                }
            }

            @Override
            public void onAdImpression(String unitId) {
                super.onAdImpression(unitId);
            }
        });
    }
}
