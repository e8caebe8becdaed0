/*
 * Fills the splash progress bar as the countdown runs and sends MSG_SHOW_SPLASH to the splash
 * fragment's handler when time runs out. If launchStarted becomes true first, onTick cancels the
 * timer early and sends the same message itself.
 */
package app.splash.ui;

import android.widget.ProgressBar;

import app.util.GameUtils;

import app.base.timer.CountDownBase;

/**
 * 倒计时器，时间到了之后更新进度条
 */

public class SplashCountDownTimer extends CountDownBase {
    
    public final SplashFragment splashFragment;
    /**
     * Full countdown length in milliseconds, used to turn the remaining time into elapsed
     * progress.
     */
    public final int totalMs;

    public SplashCountDownTimer(final SplashFragment splashFragment,
                                long millisInFuture, long countDownInterval, int totalMs) {
        super(millisInFuture, countDownInterval);
        this.splashFragment = splashFragment;
        this.totalMs = totalMs;
    }

    @Override
    public void onFinish() {
        GameUtils.log("onFinish:"+splashFragment.launchStarted);
        GameUtils.logEvent("app_splash_loaded");
        ProgressBar progressBar = splashFragment.progressBar;
        // The last tick can stop short of the end, so the bar is set to its maximum here.
        progressBar.setProgress(progressBar.getMax());
        splashFragment.handler.sendEmptyMessage(SplashFragment.MSG_SHOW_SPLASH);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Once launch has started, stop the countdown early and send the same MSG_SHOW_SPLASH that
        // onFinish sends.
        if (splashFragment.launchStarted) {
            splashFragment.countdownTimer.cancel();
            splashFragment.handler.sendEmptyMessage(SplashFragment.MSG_SHOW_SPLASH);
        }
        // Progress is the elapsed time: with totalMs 3000 and 1200 ms left, the bar is set to
        // 1800. This line also runs on the tick that cancels the timer.
        final int progress = (int) (totalMs - millisUntilFinished);
        splashFragment.progressBar.setProgress(progress);
    }
}
