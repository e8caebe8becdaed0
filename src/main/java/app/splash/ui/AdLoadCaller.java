/*
 * Splash-ad load callback. If the ad arrives before finishSplash has run, it stops the countdown,
 * fills the bar and posts the show message after 500 ms. Otherwise it only sets adLoaded.
 */
package app.splash.ui;

import android.coloring.tm.monetize.MediationCaller;

import app.util.GameUtils;

public class AdLoadCaller extends MediationCaller {

    public final SplashFragment splashHost;

    public AdLoadCaller(SplashFragment splashFragment) {
        super();
        this.splashHost = splashFragment;
    }

    @Override
    public void onAdLoaded(String instance) {
        super.onAdLoaded(instance);
        splashHost.adLoaded = true;
        GameUtils.log("onAdLoaded   adLoaded:" + splashHost.adLoaded + " hasEnterTimerFinish:" + splashHost.enterTimerFinished);
        if(!splashHost.enterTimerFinished){
            splashHost.countdownTimer.cancel();
            splashHost.progressBar.setProgress(splashHost.progressBar.getMax());
            splashHost.handler.sendEmptyMessageDelayed(SplashFragment.MSG_SHOW_SPLASH, 500);
        }
    }
}
