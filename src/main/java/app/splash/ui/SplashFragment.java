/*
 * Runs the launch screen. It shows a privacy notice until that is accepted, loads ads and runs a
 * progress-bar countdown before switching to TabsFragment. Control moves through messages on
 * SplashHandler: load ads and start the timer, then the show step, which posts SplashAdRunnable,
 * then finishSplash. finishSplash opens the home screen if the privacy box is ticked, requests
 * remote config and schedules billing and lifecycle setup. adLoaded, enterTimerFinished and
 * launchStarted are shared with AdLoadCaller, and launchStarted makes the show step happen once.
 */
package app.splash.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.AppSwitchManager;
import com.calvofen.colorpuzzle.PuzzleApplication;
import com.calvofen.config.AdConfig;
import com.calvofen.config.AppConfig;
import com.calvofen.config.RequestClient;

import app.game.ads.manager.AdManager;
import app.fragment.ActivityNavigator;
import app.fragment.BaseMultiFragment;
import app.config.ConfigLoadCallback;
import app.game.prefs.PrefsHelper;
import app.request.RequestMethod;
import app.request.ResourceLoader;
import app.util.GameUtils;
import app.base.timer.CountDownBase;
import support.lifecycle.AppLifecycleHelper;

public class SplashFragment extends BaseMultiFragment {

    public final static int initialCode = 0;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, so every
     * message below runs on that thread.
     */
    public final SplashHandler handler = new SplashHandler();

    /**
     * Created and started in the load-ads message. AdLoadCaller cancels it when the splash ad
     * loads before finishSplash.
     */
    public CountDownBase countdownTimer;

    /**
     * Set true by AdLoadCaller when the splash ad has loaded.
     */
    public boolean adLoaded = false;

    /**
     * Set true at the start of finishSplash. After that, AdLoadCaller no longer cancels the timer
     * or posts the show message.
     */
    public boolean enterTimerFinished = false;
    /**
     * Turns true on the first show message, so SplashAdRunnable is posted at most once per
     * fragment.
     */
    public boolean launchStarted = false;
    public View rootView;
    public LinearLayout privacyLayout;
    /**
     * Null until the load-ads message runs. The show message and AdLoadCaller read it, so they
     * rely on that message coming first.
     */
    public ProgressBar progressBar;

    /**
     * Its checked state decides in finishSplash whether the home screen is loaded.
     */
    public CheckBox privacyCheckBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cd, container, false);
        // Posted with zero delay, so loading starts after onCreateView returns. By then rootView
        // is set, and the handler needs it to find the progress bar.
        handler.sendEmptyMessageDelayed(SplashHandler.MSG_LOAD_ADS, 0);
        privacyLayout = rootView.findViewById(R.id.qe);
        // A stored 0, which is also the default when the key is unset, means the notice has not
        // been accepted. loadHomeFragment writes 1.
        boolean showPrivacyAgreement = PrefsHelper.getInt(getContext(), "sp:privacy:show", 0) == 0;
        if (showPrivacyAgreement) {
            privacyLayout.setVisibility(View.VISIBLE);
        } else {
            privacyLayout.setVisibility(View.GONE);
        }
        privacyCheckBox = rootView.findViewById(R.id.wc);
        // Accepted on an earlier launch: the hidden box counts as ticked.
        if (!showPrivacyAgreement) privacyCheckBox.setChecked(true);
        privacyCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this));
        TextView policyTv = rootView.findViewById(R.id.wg);
        policyTv.setOnClickListener(new PolicyClickListener(this));
        GameUtils.logEvent("app_splash_show");
        return rootView;
    }




    public class SplashHandler extends Handler {

        public static final int MSG_LOAD_ADS = 6;
        /**
         * Must equal the outer MSG_SHOW_SPLASH (both 7), because AdLoadCaller sends the outer
         * constant and this switch matches on this one.
         */
        public static final int MSG_SHOW_SPLASH = 7;

        /**
         * Values are not consecutive, but any distinct ints work as long as senders and this
         * switch agree.
         */
        public static final int MSG_REQUEST_GP_RES = 17;
        public static final int MSG_INIT_BILLING = 10004;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_ADS: {
                    // Only the splash ad depends on the launcher switch and on ad-free status. The
                    // reward, interstitial and reward-fill formats below are preloaded in every
                    // case.
                    boolean needAd = AppConfig.getIns().getLauncher() == AppConfig.STATUS_OPEN
                            && !GameUtils.isAdFree(getActivity());
                    if(needAd){
                        AdManager.loadSplash(getActivity(), new AdLoadCaller(SplashFragment.this));
                    }
                    AdManager.loadRewardAd(getActivity(), AdConfig.UNIT_VIDEO_REWARD_DAILY);
                    AdManager.loadInterstitial(getActivity());
                    AdManager.loadRewardFillInterstitial(getActivity());
                    AdManager.loadRewardAdNow(getActivity(), AdConfig.getRewardIdList());
                    GameUtils.logEvent("app_splash_load");
                    progressBar = rootView.findViewById(R.id.r9);

                    // Countdown length in ms comes from config, while ad-free users get a fixed
                    // 2000 ms. The bar's max is set to the same number, so setting progress to
                    // max, as AdLoadCaller and the show step do, draws a full bar. For example, a
                    // 4000 ms splash time gives a max of 4000.
                    int enterTime = AppConfig.getIns().getSplashTime();
                    if (GameUtils.isAdFree(getContext())) {
                        enterTime = 2000;
                    }
                    progressBar.setMax(enterTime);
                    countdownTimer = new SplashCountDownTimer(SplashFragment.this, enterTime, 50L, enterTime);
                    countdownTimer.start();
                    break;
                }
                case MSG_SHOW_SPLASH: {
                    // Only the first show request acts, and any later one is dropped.
                    if (!launchStarted) {
                        launchStarted = true;
                        // Fills the bar, then waits 500 ms before SplashAdRunnable decides which
                        // ad to show.
                        progressBar.setProgress(progressBar.getMax());
                        new Handler().postDelayed(new SplashAdRunnable(SplashFragment.this),500);
                    }
                    break;
                }
                case MSG_REQUEST_GP_RES: {
                    // Runs off the main thread. Each entry in ResourceLoader.requests names a
                    // RequestClient method that takes a Caller, and the method is called with that
                    // entry's caller. Passing the Class as target only works for static methods.
                    // For example, an entry named getX leads to RequestClient.getX(caller). The
                    // catch wraps the whole loop, so the first lookup or call that fails skips the
                    // remaining entries.
                    new Thread(){
                        @Override
                        public void run() {
                            ResourceLoader resourceLoader = ResourceLoader.getInstance();
                            try {
                                // invoke each registered RequestClient method by its name
                                for (String tag : resourceLoader.requests.keySet()) {
                                    RequestMethod method = resourceLoader.requests.get(tag);
                                    RequestClient.class.getMethod(method.methodName, RequestClient.Caller.class).invoke(RequestClient.class, method.caller);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();

                    break;
                }
                case MSG_INIT_BILLING: {
                    try {
                        // Billing connects on its own thread. The rest registers AppSwitchManager
                        // for activity lifecycle callbacks, for the close-system-dialogs broadcast
                        // and with AppLifecycleHelper. The inline assignment sets
                        // switchManager.application before registerReceiver reads it.
                        // requireActivity throws once the fragment is detached, and the catch then
                        // skips every registration after the billing thread.
                        new BillingConnectThread(SplashFragment.this).start();
                        AppSwitchManager switchManager = AppSwitchManager.instance;
                        (switchManager.application = requireActivity().getApplication())
                                .registerActivityLifecycleCallbacks(switchManager);
                        switchManager.homeWatcherReceiver = switchManager.new HomeWatcherReceiver();
                        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
                        switchManager.application.registerReceiver(switchManager.homeWatcherReceiver, filter);
                        AppLifecycleHelper.register(switchManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }

    }


    /**
     * Swaps the splash for TabsFragment and schedules follow-up work on the splash handler, which
     * keeps running after the fragment is hidden.
     */
    public final void  loadHomeFragment(){
        GameUtils.log("loadFragment  HomeFragment");
        try {
            GameUtils.logEvent("app_splash_close");
            rootView.findViewById((R.id.zm)).setVisibility(View.GONE);
            ((ActivityNavigator)getActivity()).removeFragment(SplashFragment.this);
            // Hidden, not removed: its handler still needs the activity for the billing start.
            getParentFragmentManager().beginTransaction().hide(SplashFragment.this).commitAllowingStateLoss();
            // Marks the privacy notice accepted, so later launches hide it and tick the box at
            // once.
            PrefsHelper.putInt(getActivity(), "sp:privacy:show", 1);
            TabsFragment fragment = new TabsFragment();
            navigator.addFragment(fragment);
            if (!GameUtils.isAdFree(getContext())) {
                handler.sendEmptyMessageDelayed(4, 1000);
            }
            // Resource requests start three seconds after this call through MSG_REQUEST_GP_RES.
            handler.sendEmptyMessageDelayed(SplashHandler.MSG_REQUEST_GP_RES, 3000);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called by SplashAdRunnable on every path. When the privacy box is unticked, the home screen
     * is not loaded here, but config loading and billing setup are still scheduled.
     */
    public static void finishSplash(SplashFragment splash) {
        try {
            splash.enterTimerFinished = true;
            if (splash.privacyCheckBox.isChecked()) {
                splash.loadHomeFragment();
            }
            // Remote config is requested only while the fragment is attached and the application
            // context exists. The config name passed is fixed.
            if (splash.getActivity() != null) {
                Context appContext = PuzzleApplication.appContext.getApplicationContext();
                if (appContext != null) {
                    String urlStr = RequestClient.getConfigUrl("christmas");
                    RequestClient.getConfig(urlStr, new ConfigLoadCallback(appContext));
                }
            }
            // Timeline from a finishSplash call at time t with the box ticked: billing and
            // lifecycle setup at t+2000 ms, resource requests at t+3000 ms from loadHomeFragment.
            splash.handler.sendEmptyMessageDelayed(SplashHandler.MSG_INIT_BILLING, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Outer copy of the show-message code, which AdLoadCaller sends.
     */
    public static final int MSG_SHOW_SPLASH = 7;
}
