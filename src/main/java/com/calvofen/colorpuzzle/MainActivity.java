/*
 * Acts as the single host activity, with fragments kept in the fragmentStack it inherits from
 * ActivityNavigator and placed in the container from getContainerId. onCreate first drops a
 * duplicate launcher instance. It then requests consent information, starts the home watcher and
 * the music service, and initializes Firebase and the downloader. Next it starts the ad SDK for
 * the region (Yandex when PackageUtils.isRussia is set, otherwise AdMob mediation plus Unity
 * metadata), and once that SDK reports ready it preloads the splash, native, interstitial and
 * reward ads. It also posts push events, shows SplashFragment, watches connectivity, asks for
 * notification permission and fetches deferred app links. onDestroy undoes the receiver, the
 * fragments, the service binding, the watcher and the EventBus registration.
 */
package com.calvofen.colorpuzzle;

import android.Manifest;
import android.annotation.SuppressLint;
import android.coloring.tm.monetize.MediationCaller;
import android.coloring.tm.monetize.PackageUtils;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.DataResponseEvent;
import com.calvofen.colorpuzzle.services.HomeWatcher;
import com.calvofen.colorpuzzle.services.MusicService;
import app.base.toast.ToastUtils;
import com.calvofen.config.AdConfig;
import com.calvofen.config.AppConfig;
import app.game.AppInitTask;
import app.game.ConsentFailureListener;
import app.game.ConsentSuccessListener;
import app.game.ads.manager.AdManager;
import app.fragment.ActivityNavigator;
import app.fragment.BaseMultiFragment;
import com.calvofen.game.event.LanguageChangeEvent;
import app.event.ReloadDataEvent;
import app.splash.ui.SplashFragment;
import com.calvofen.game.home.HomeWatcherCallback;
import com.calvofen.game.mediation.MediationAdMob;
import com.calvofen.game.push.PushConfigItem;
import com.calvofen.game.push.PushConfigManager;
import com.calvofen.game.util.ReferralCompletion;
import com.calvofen.mylibrary.utils.NetUtils;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.unity3d.ads.metadata.MetaData;

import com.google.firebase.FirebaseApp;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends ActivityNavigator {

    /**
     * Kept from onCreate, where the consent info update is requested with this activity's
     * listener.
     */
    public ConsentInformation consentInformation;
    /**
     * Set by MusicServiceConnection once bound and nulled on disconnect; onResume resumes playback
     * through it.
     */
    public MusicService musicService;
    public HomeWatcher homeWatcher;

    /**
     * Weak reference to the same watcher, recreated together with it in startHomeWatcher.
     */
    public WeakReference<HomeWatcher> homeWatcherRef;

    /**
     * Single-thread executor, so tasks submitted to it run one after another in order.
     */
    public ExecutorService executor;
    public static boolean coverLoadReported = false;
    /**
     * Static, so the last native ad loaded by either ad branch outlives this activity instance;
     * each load replaces it.
     */
    public static NativeAd nativeAd;
    public WeakReference<MainActivity> activityRef;

    /**
     * One connection object, because unbindService must receive the same instance that was passed
     * to bindService.
     */
    public final ServiceConnection serviceConnection = new MusicServiceConnection();
    /**
     * Guards unbindService in onDestroy, which throws IllegalArgumentException for a connection
     * that is not bound.
     */
    public boolean serviceBound = false;

    @Override
    public void removeFragment(BaseMultiFragment fragment) {
        // Only drops the fragment from the navigator's stack; no fragment transaction is run here.
        fragmentStack.remove(fragment);
    }

    public class MusicServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast holds only for the binder MusicService returns, so the service must be
            // bound in the same process.
            musicService = ((MusicService.MusicBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Called when the service connection is lost unexpectedly, not when this activity
            // unbinds.
            musicService = null;
        }
    }

    // 在这个方法中创建HomeWatcher，绑定并启动音乐播放服务。
    public void startHomeWatcher() {
        // Stops an earlier watcher so that a second call never leaves two watchers running.
        if (homeWatcher != null) {
            homeWatcher.stopWatch();
        }
        // The application context keeps the watcher from holding this activity.
        homeWatcher = new HomeWatcher(this.getApplicationContext());
        homeWatcherRef = new WeakReference<>(homeWatcher);
        Intent bindIntent = new Intent(this.getApplicationContext(), MusicService.class);
        // Binding happens whatever the music setting says; BIND_AUTO_CREATE creates the service if
        // needed, and startService below keeps it alive apart from the binding.
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
        if (app.manager.SoundManager.getInstance().isMusicEnabled(this)) {
            Intent musicIntent = new Intent();
            musicIntent.setClass(getApplicationContext(), MusicService.class);
            startService(musicIntent);
        }
        // The listener is attached before startWatch, so the first Home press is already handled.
        homeWatcherRef.get().setOnHomePressedListener(new HomeWatcherCallback(this));
        homeWatcher.startWatch();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // Apply the immersive flags while the window is temporarily not focusable
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        // When the launcher icon opens the app while its task already has a root activity, this
        // extra instance finishes instead of stacking a second copy; the return skips all setup,
        // which onDestroy must tolerate.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && !TextUtils.isEmpty(action) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // The layout must exist before addFragment places SplashFragment into the container id.
        setContentView(R.layout.a2);

        EventBus.getDefault().register(this);

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false).build();
        // Success goes to a listener built with this activity, failure to the shared
        // ConsentFailureListener instance.
        consentInformation.requestConsentInfoUpdate(this, params, new ConsentSuccessListener(this), ConsentFailureListener.INSTANCE);
        executor = Executors.newSingleThreadExecutor();


        // screenkeep
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        startHomeWatcher();

        activityRef = new WeakReference<>(this);

        // Runs before any ad load below reads AdConfig.
        AdConfig.resetVal();


        app.util.GameUtils.log("xay---  start init admap");
        // Initialized before the FirebaseMessaging calls later in this method.
        FirebaseApp.initializeApp(getApplicationContext());

        // AppInitTask runs on its own plain thread, not on executor.
        new Thread(new AppInitTask(this)).start();

        // Sets up the connection client with 15 s timeouts
        FileDownloader.setupOnApplicationOnCreate(getApplication())
                .connectionCreator(new FileDownloadUrlConnection.Creator(
                        new FileDownloadUrlConnection.Configuration().connectTimeout(15000).readTimeout(15000)))
                .commit();

        // PackageUtils.isRussia is set in PuzzleApplication.onCreate, which runs before any
        // activity is created.
        if (PackageUtils.isRussia) {
            com.yandex.mobile.ads.common.MobileAds.initialize(this, new com.yandex.mobile.ads.common.InitializationListener() {
                @Override
                public void onInitializationCompleted() {
                    // Test-device detection uses an AdMob request even in the Yandex branch.
                    PackageUtils.isTestDevice = new AdRequest.Builder().build().isTestDevice(MainActivity.this);
                    // Splash and native preloads need an open launcher status and no ad-free
                    // purchase; the interstitial and reward loads after this block always run.
                    if (AppConfig.getIns().getLauncher() == AppConfig.STATUS_OPEN &&
                            !app.util.GameUtils.isAdFree(MainActivity.this)) {
                        AdManager.loadSplash(MainActivity.this,
                                new MediationCaller() {
                                    @Override
                                    public void onAdLoaded(String mediationAdNetwork) {

                                        super.onAdLoaded(mediationAdNetwork);
                                    }
                                }

                        );

                        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                                .setMediaAspectRatio(3).build();


                        AdLoader.Builder adBuilder = new AdLoader.Builder(MainActivity.this, AdConfig.UNIT_NATIVE)
                                .withNativeAdOptions(adOptions);
                        adBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd loadedAd) {
                                // Stored in the static field, replacing any earlier ad.
                                nativeAd = loadedAd;
                            }
                        });
                        adBuilder.build().loadAd(new AdRequest.Builder().build());
                    }
                    // These loads sit inside the init callback, so they start only after the SDK
                    // reports initialization complete.
                    AdManager.loadInterstitial(MainActivity.this);
                    AdManager.loadRewardAd(MainActivity.this, AdConfig.UNIT_VIDEO_REWARD_DAILY);
                    AdManager.loadRewardFillInterstitial(MainActivity.this);
                    AdManager.loadRewardAdNow(MainActivity.this, AdConfig.getRewardIdList());
                    // Called last, after every load has been requested.
                    app.util.GameUtils.onAdsInitialized(MainActivity.this);
                }
            });
        } else {
            // Same sequence as the Yandex branch, so a change to one branch usually needs the same
            // change in the other.
            MediationAdMob.getInstance().initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    app.util.GameUtils.log("xay--- MediationAdMob:" + initializationStatus.getAdapterStatusMap());
                    PackageUtils.isTestDevice = new AdRequest.Builder().build().isTestDevice(MainActivity.this);

                    if (AppConfig.getIns().getLauncher() == AppConfig.STATUS_OPEN &&
                            !app.util.GameUtils.isAdFree(MainActivity.this)) {
                        AdManager.loadSplash(MainActivity.this,
                                new MediationCaller() {
                                    @Override
                                    public void onAdLoaded(String mediationAdNetwork) {
                                        super.onAdLoaded(mediationAdNetwork);
                                    }
                                }
                        );
                        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                                .setMediaAspectRatio(3).build();


                        AdLoader.Builder adBuilder = new AdLoader.Builder(MainActivity.this, AdConfig.UNIT_NATIVE)
                                .withNativeAdOptions(adOptions);
                        adBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd loadedAd) {
                                nativeAd = loadedAd;
                            }
                        });
                        adBuilder.build().loadAd(new AdRequest.Builder().build());
                    }
                    AdManager.loadInterstitial(MainActivity.this);
                    AdManager.loadRewardAd(MainActivity.this, AdConfig.UNIT_VIDEO_REWARD_DAILY);
                    AdManager.loadRewardFillInterstitial(MainActivity.this);
                    AdManager.loadRewardAdNow(MainActivity.this, AdConfig.getRewardIdList());
                    app.util.GameUtils.onAdsInitialized(MainActivity.this);
                }
            });

            // Unity metadata is set only outside the Russia branch and takes effect on commit.
            MetaData metaData = new MetaData(this);
            metaData.set("privacy.mode", "mixed");
            metaData.set("user.nonbehavioral", false);
            metaData.commit();
        }

        PushConfigManager pushConfigManager = PushConfigManager.getInstance();
        // Posts a DataResponseEvent for each push config that shouldNotify approves for its
        // receiver class and enabled flag; each key comes from the map itself, so get returns its
        // item.
        for (String key : pushConfigManager.configMap.keySet()) {
            PushConfigItem configItem = pushConfigManager.configMap.get(key);
            if (pushConfigManager.shouldNotify(configItem.receiverClass.getCanonicalName(), configItem.enabled)) {
                EventBus.getDefault().post(new DataResponseEvent(configItem.eventId));
            }
        }
        // SplashFragment becomes the first fragment in the container.
        addFragment(new SplashFragment());

        // Requests the FCM registration token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            // Only the failure is logged, with an empty tag.
                            Log.i("", "Fetching FCM registration token failed :" + task.getException());
                        } else {
                            // Get new FCM registration token
                            String token = task.getResult();
                        }
                    }
                });

        // Subscription to the "base" topic; the outcome is only logged and not retried.
        FirebaseMessaging.getInstance().subscribeToTopic("base")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = "Subscribed";
                        if (!task.isSuccessful()) {
                            msg = "Subscribe failed";
                        }
                        app.util.GameUtils.log("Fetching FCM:" + msg);
                    }
                });

        // Unregistered in onDestroy; the receiver field is built by its initializer before
        // onCreate runs.
        IntentFilter intentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);

        // POST_NOTIFICATIONS exists only from API 33, so older versions skip the request; the
        // result callback ignores the outcome.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionX.init(this)
                    // 申请通知栏权限
                    .permissions(Manifest.permission.POST_NOTIFICATIONS)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(
                                boolean allGranted,
                                @NonNull List<String> grantedList,
                                @NonNull List<String> deniedList) {
                        }
                    });
        }


        // Once the SDK is ready, the deferred link is fetched with the application context and its
        // result goes to ReferralCompletion.
        FacebookSdk.sdkInitialize(this, new FacebookSdk.InitializeCallback() {
            @Override
            public void onInitialized() {
                // Fetches the deferred app link of this install, if any
                AppLinkData.fetchDeferredAppLinkData(PuzzleApplication.appContext, ReferralCompletion.instance);
            }
        });


    }

    public NetUtils.NetworkChangeReceiver networkReceiver = new NetUtils.NetworkChangeReceiver() {
        // 网络回调
        @Override
        public void onNetworkChanged(int connectionStatus) {
            // Status 0 shows the no-network toast; any other status posts ReloadDataEvent so
            // subscribers reload.
            if (connectionStatus == 0) {
                ToastUtils.show(R.string.net_error_toast);
            } else {
                EventBus.getDefault().post(new ReloadDataEvent());
            }
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Throws IllegalArgumentException when the receiver was never registered, as after the
            // early finish in onCreate.
            unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // The navigator stack is emptied before the fragments themselves are removed.
        fragmentStack.clear();

        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // An empty list skips the transaction.
        if (fragments.size() > 0) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                fragmentTransaction.remove(fragment);
            }
            // 提交事务
            if (!fragmentManager.isDestroyed()) {
                fragmentTransaction.commit();
            }
        }
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        // Stopping as well as unbinding is needed, because a bound and started service ends only
        // after both.
        Intent musicIntent = new Intent();
        musicIntent.setClass(this, MusicService.class);
        stopService(musicIntent);

        // remove gc; the watcher and the references are null when onCreate finished a relaunch early
        if (homeWatcher != null) homeWatcher.stopWatch();
        if (homeWatcherRef != null) homeWatcherRef.clear();
        musicService = null;
        if (activityRef != null) activityRef.clear();

        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // 隐藏系统导航栏（沉浸式）
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();
        // Back from Home: the music paused by HomeWatcherCallback goes on
        if (musicService != null) {
            // Null when the service has not connected yet, so playback then resumes only through
            // the start path.
            musicService.playMusic();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The state is emptied and super writes into a fresh Bundle that is thrown away, so no
        // fragment state survives; a recreated activity starts again from SplashFragment.
        outState.clear();
        super.onSaveInstanceState(new Bundle());
    }

    @SuppressLint("ResourceType")
    @Override
    public int getContainerId() {
        // Container into which addFragment places fragments.
        return R.id.ri;
    }


    @Subscribe
    public void onLanguageChange(LanguageChangeEvent languageEvent) {
    }

}
