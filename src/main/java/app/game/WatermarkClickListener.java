/*
 * Handles a tap on the watermark of a finished puzzle's FinishLayer by offering a rewarded ad that
 * removes it. If no reward ad is cached, it logs a no-fill, starts a load and shows a loading
 * toast instead of a dialog. Otherwise a CoverDialog built with watermarkKey opens. Its primary
 * action plays a reward ad, and a rewarded close writes false under watermarkKey plus "_watermark"
 * and hides host.watermarkView.
 */
package app.game;

import android.coloring.tm.monetize.MediationCaller;
import android.view.View;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.config.AdConfig;

import app.game.ads.manager.AdManager;
import app.ui.base.BaseDialog;
import app.game.prefs.PrefsHelper;
import app.ui.dialog.CoverDialog;
import app.base.toast.ToastUtils;
import app.util.GameUtils;

public class WatermarkClickListener implements View.OnClickListener {
    public final FinishLayer host;
    public final PuzzleFragment fragment;
    public final String watermarkKey;

    public WatermarkClickListener(FinishLayer host, PuzzleFragment fragment, String watermarkKey) {
        this.host = host;
        this.fragment = fragment;
        this.watermarkKey = watermarkKey;
    }

    @Override
    public void onClick(View v) {
        // A watermark that is invisible or already gone ignores taps, so a removed watermark
        // cannot start another ad or dialog.
        if (host.watermarkView.getVisibility() != View.VISIBLE) {
            return;
        }
        GameUtils.logEvent("finish_watermark_click");

        // The cache is checked at tap time, before the dialog opens. With no cached ad, the user
        // gets a toast and must tap again once the load has had time to finish.
        if (!AdManager.hasCachedReward(AdConfig.getRewardIdList())) {
            GameUtils.logEvent("ad_reward_no_fill");
            AdManager.loadRewardAdNow(fragment.getActivity(), AdConfig.getRewardIdList());
            ToastUtils.show(R.string.video_loading);
            return;
        }

        CoverDialog dialog = new CoverDialog(fragment.getActivity(),
                fragment.getResources().getString(R.string.remove_watermark_tips),
                 watermarkKey
                 );
        dialog.callback = new BaseDialog.DialogCallback() {

            @Override
            public void onPrimary() {
                GameUtils.logEvent("ad_reward");
                GameUtils.logEvent("finish_watermark_popup_confirm");
                // The ad is requested only after the user confirms in the dialog. Impressions and
                // clicks are logged under the no-watermark reward label.
                AdManager.showRewardVideoFallback(fragment.getActivity(), AdConfig.getRewardIdList(), new MediationCaller() {
                    @Override
                    public void onAdImpression(String unitId) {
                        super.onAdImpression(unitId);
                        GameUtils.logEvent("ad_reward_show");
                        GameUtils.logEvent("ad_reward_finish_nowatermark");
                    }
                    @Override
                    public void onAdClick() {
                        super.onAdClick();
                        GameUtils.logEvent("ad_reward_click","ad_reward_finish_nowatermark");
                    }
                    @Override
                    public void onAdClosed(String unitId, int result) {
                        super.onAdClosed(unitId, result);
                        // Only a close of result 1 clears the flag and hides the view. Every other
                        // close result leaves the watermark in place.
                        if (result == 1) {
                            PrefsHelper.putBoolean(fragment.getContext(),
                                    watermarkKey + "_watermark", false);
                            host.watermarkView.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onClose() {
                GameUtils.logEvent("finish_watermark_popup_close");
            }

            // The secondary action is left empty, so it neither logs nor shows an ad.
            @Override
            public void onSecondary() {
            }
        };
        // The popup_show event is logged after show() returns, so it is written once per dialog
        // opened.
        dialog.show();
        GameUtils.logEvent("finish_watermark_popup_show");
    }
}
