/*
 * Shows or hides a PuzzleFragment's loading screen when run, reading and changing the host's
 * loadingSeekBar and loadingLayout. Showing happens at once. Hiding is posted to the main looper
 * in steps: the bar is filled to 100, an interstitial may be shown, and 500 ms later the layout is
 * set to GONE. Interstitial impressions and clicks are logged with a continue label or a
 * picture-play label, chosen by host.isContinued.
 */
package app.game;

import android.coloring.tm.monetize.MediationCaller;
import android.coloring.tm.monetize.PackageUtils;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.calvofen.config.AdConfig;

import app.game.ads.manager.AdManager;
import app.util.GameUtils;

public class LoadingUiRunnable implements Runnable {
    public final PuzzleFragment host;
    /**
     * True shows the loading screen; false starts the delayed hiding path.
     */
    public final boolean showLoading;

    public LoadingUiRunnable(PuzzleFragment host, boolean showLoading) {
        this.host = host;
        this.showLoading = showLoading;

    }

    @Override
    public void run() {
        GameUtils.log("xay---  loadingUi " + showLoading);
        // Showing resets progress to 0. A missing seek bar is skipped, but a null loadingLayout ends
        // the method.
        if (showLoading) {
            if (host.loadingSeekBar != null) {
                host.loadingSeekBar.setProgress(0);
                host.loadingSeekBar.setVisibility(View.VISIBLE);
            }
            if (host.loadingLayout == null) return;
            host.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            //最短2s
            int delayed = System.currentTimeMillis() - host.createTime < 2000L ? 2000 : 0;
            // delayed is a full 2000 ms when under two seconds have passed since host.createTime,
            // not the time that remains, and 0 otherwise. For example, at 1.2 s after creation the
            // hide starts 2 s later, about 3.2 s in total, while at 2.5 s it starts at once.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (host.loadingSeekBar != null) {
                        host.loadingSeekBar.setProgress(100);
                    }
                    //显示插屏
                    if (!PackageUtils.isTestDevice
                            && !GameUtils.isAdFree(host.getActivity())) {
                        // Reached only on a non-test device without ad-free. The ad also needs
                        // canShowInterstitial to pass and isAdFree to be false.
                        if (AdManager.canShowInterstitial(AdConfig.getInterIdList(), host.getContext())) {
                            if (!GameUtils.isAdFree(host.getContext())) {
                                // The anonymous caller only logs events. The code below does not
                                // wait for the ad, so the 500 ms hide is posted right after the
                                // interstitial is requested.
                                AdManager.showInterstitialDirect(host.getActivity(), AdConfig.getInterIdList(), new MediationCaller() {
                                    @Override
                                    public void onAdImpression(String unitId) {
                                        super.onAdImpression(unitId);
                                        // isContinued is read when the impression arrives, so the
                                        // label follows the host's state at that moment, not at
                                        // the time of the request.
                                        if (host.isContinued) {
                                            GameUtils.logEvent("ad_inter_show", "ad_inter_continue_click");
                                            GameUtils.logEvent("ad_inter_continue_click");
                                        } else {
                                            GameUtils.logEvent("ad_inter_show", "ad_inter_pic_play");
                                            GameUtils.logEvent("ad_inter_pic_play");
                                        }
                                    }

                                    @Override
                                    public void onAdClick() {
                                        super.onAdClick();
                                        if (host.isContinued) {
                                            GameUtils.logEvent("ad_inter_click", "ad_inter_continue_click");
                                        } else {
                                            GameUtils.logEvent("ad_inter_click", "ad_inter_pic_play");
                                        }
                                    }
                                });
                            }
                        }
                    }
                    //延迟隐藏loading
                    if (host.loadingLayout == null) return;
                    // Reached only with a non-null loadingLayout. The full bar stays visible for
                    // 500 ms before the layout is set to GONE.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            host.loadingLayout.setVisibility(View.GONE);
                        }
                    }, 500);
                }
            }, delayed);
        }
    }
}
