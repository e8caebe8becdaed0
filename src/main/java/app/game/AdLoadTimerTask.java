/*
 * Timer task that shows a native ad in the fragment's nativeAdFrame on each tick, except on
 * devices flagged by PackageUtils.isTestDevice. When PackageUtils.isRussia is set, the ad uses a
 * different unified layout.
 */
package app.game;

import android.coloring.tm.monetize.PackageUtils;
import android.coloring.tm.monetize.R;

import app.game.ads.manager.AdManager;

import java.util.TimerTask;

/**
 * 广告计时器任务
 */
public class AdLoadTimerTask extends TimerTask {

    public final PuzzleFragment fragment;

    public AdLoadTimerTask(PuzzleFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Timer tasks run on the Timer's own thread, so the view work is posted to the UI thread.
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!PackageUtils.isTestDevice) {
                    if (PackageUtils.isRussia) {
                        AdManager.showNative(fragment.getActivity(), fragment.nativeAdFrame, R.layout.yandex_browser_ad_unified);
                    } else {
                        AdManager.showNative(fragment.getActivity(), fragment.nativeAdFrame, R.layout.browser_ad_unified);
                    }
                }
            }
        });
    }

}
