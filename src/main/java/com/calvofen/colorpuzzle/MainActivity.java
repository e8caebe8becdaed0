package com.calvofen.colorpuzzle;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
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
import com.calvofen.common.utils.ToastUtils;
import com.calvofen.config.AdConfig;
import com.calvofen.config.AppConfig;
import app.game.AppInitTask;
import app.game.ConsentFailureListener;
import app.game.ConsentSuccessListener;
import com.calvofen.game.ads.AdManager;
import com.calvofen.game.base.ActivityNavigator;
import com.calvofen.game.base.BaseFragment;
import com.calvofen.game.event.LanguageChangeEvent;
import com.calvofen.game.event.NetworkAvailableEvent;
import com.calvofen.game.fragment.SplashFragment;
import com.calvofen.game.home.HomeWatcherCallback;
import com.calvofen.game.mediation.MediationAdMob;
import com.calvofen.game.push.PushConfigItem;
import com.calvofen.game.push.PushConfigManager;
import com.calvofen.game.util.ReferralCompletion;
import com.calvofen.mylibrary.utils.NetUtils;
import com.facebook.internal.p0;
import com.facebook.internal.q0;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.ads.metadata.MetaData;

import g.h.a0;
import g.k.f.c0.o_2;
import g.k.f.j_2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import p.b.b.l_2;

public class MainActivity extends ActivityNavigator {

    public g.k.b.g.c_2 consentInformation;
    public MusicService musicService;
    public HomeWatcher homeWatcher;

    public WeakReference<HomeWatcher> homeWatcherRef;

    public ExecutorService executor;
    public static boolean initialized = false;
    public static NativeAd nativeAd;
    public WeakReference<MainActivity> activityRef;

    public final ServiceConnection serviceConnection = new MusicServiceConnection();
    public boolean serviceBound = false;

    @Override
    public void removeFragment(BaseFragment fragment) {
        fragmentStack.remove(fragment);
    }

    public class MusicServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            musicService = ((MusicService.MusicBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            musicService = null;
        }
    }

    // 在这个方法中创建HomeWatcher，绑定并启动音乐播放服务。
    public void startHomeWatcher() {
        homeWatcher = new HomeWatcher(this.getApplicationContext());
        homeWatcherRef = new WeakReference<>(homeWatcher);
        Intent bindIntent = new Intent(this.getApplicationContext(), MusicService.class);
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
        if (e.c0.a.n0(this)) {
            Intent musicIntent = new Intent();
            musicIntent.setClass(getApplicationContext(), MusicService.class);
            startService(musicIntent);
        }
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

        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_APP_CALENDAR) && !TextUtils.isEmpty(action) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.a2);

        p.b.b.c_2.b().j(this);

        consentInformation = zzc.zza(this).zzb();
        g.k.b.g.d_2.a paramsBuilder = new g.k.b.g.d_2.a();
        paramsBuilder.a = false;
        g.k.b.g.d_2 params = new g.k.b.g.d_2(paramsBuilder);
        consentInformation.requestConsentInfoUpdate(this, params, new ConsentSuccessListener(this), ConsentFailureListener.INSTANCE);
        executor = Executors.newSingleThreadExecutor();


        // screenkeep
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        startHomeWatcher();

        activityRef = new WeakReference<>(this);

        AdConfig.resetVal();


        e.c0.a.F("xay---  start init admap");
        j_2.e(getApplicationContext());

        new Thread(new AppInitTask(this)).start();

        // Sets up the connection client with 15 s timeouts
        Application application = getApplication();
        g.k.f.h0.c_2.a_4 = application.getApplicationContext();
        @SuppressLint("VisibleForTests")
        g.m.a.i0.c_2.a builder = new g.m.a.i0.c_2.a();
        g.m.a.d0.c_2 holder = g.m.a.d0.c_2.a.a;
        synchronized (holder) {
            holder.a_4 = new g.m.a.i0.c_2(builder);
            holder.c = null;
            holder.d = null;
            holder.e = null;
            holder.f = null;
        }
        g.m.a.b0.c_2.a timeoutBuilder = new g.m.a.b0.c_2.a();
        timeoutBuilder.b = 15000;
        timeoutBuilder.a = 15000;
        builder.a = new g.m.a.b0.c_2.b(timeoutBuilder);

        if (PackageUtils.isRussia) {
            com.yandex.mobile.ads.common.MobileAds.initialize(this, new com.yandex.mobile.ads.common.InitializationListener() {
                @Override
                public void onInitializationCompleted() {
                    PackageUtils.isTestDevice = new AdRequest.Builder().build().isTestDevice(MainActivity.this);
                    if (AppConfig.getIns().getLauncher() == AppConfig.STATUS_OPEN &&
                            !e.c0.a.u0(MainActivity.this)) {
                        AdManager.showSplash(MainActivity.this,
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
                            public void onNativeAdLoaded(@NonNull NativeAd nativeAd1) {
                                nativeAd = nativeAd1;
                            }
                        });
                        adBuilder.build().loadAd(new AdRequest.Builder().build());
                    }
                    AdManager.showInterstitial2(MainActivity.this);
                    AdManager.showRewardAd(MainActivity.this, AdConfig.UNIT_VIDEO_REWARD_DAILY);
                    AdManager.showRewardFillInterstitial(MainActivity.this);
                    AdManager.loadRewardAdNow(MainActivity.this, AdConfig.getRewardIdList());
                    e.c0.a.x0(MainActivity.this);
                }
            });
        } else {
            MediationAdMob.getInstance().initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    e.c0.a.F("xay--- MediationAdMob:" + initializationStatus.getAdapterStatusMap());
                    PackageUtils.isTestDevice = new AdRequest.Builder().build().isTestDevice(MainActivity.this);

                    if (AppConfig.getIns().getLauncher() == AppConfig.STATUS_OPEN &&
                            !e.c0.a.u0(MainActivity.this)) {
                        AdManager.showSplash(MainActivity.this,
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
                            public void onNativeAdLoaded(@NonNull NativeAd nativeAd1) {
                                nativeAd = nativeAd1;
                            }
                        });
                        adBuilder.build().loadAd(new AdRequest.Builder().build());
                    }
                    AdManager.showInterstitial2(MainActivity.this);
                    AdManager.showRewardAd(MainActivity.this, AdConfig.UNIT_VIDEO_REWARD_DAILY);
                    AdManager.showRewardFillInterstitial(MainActivity.this);
                    AdManager.loadRewardAdNow(MainActivity.this, AdConfig.getRewardIdList());
                    e.c0.a.x0(MainActivity.this);
                }
            });

            MetaData metaData = new MetaData(this);
            metaData.set("privacy.mode", "mixed");
            metaData.set("user.nonbehavioral", false);
            metaData.commit();
        }

        PushConfigManager pushConfigBean = PushConfigManager.getInstance();
        Context context = this.getApplicationContext();
        Intent intent;
        for (String key : pushConfigBean.configMap.keySet()) {
            PushConfigItem configItem = pushConfigBean.configMap.get(key);
            if (pushConfigBean.shouldNotify(configItem.receiverClass.getCanonicalName(), configItem.enabled)) {
                int eventId = configItem.eventId;
                p.b.b.c_2.b().f(new DataResponseEvent(eventId));
            }
        }
        intent = this.getIntent();
        addFragment(new SplashFragment());

        // Requests the FCM registration token
        FirebaseMessaging messaging = FirebaseMessaging.c();
        g.k.f.y.a.a tokenProvider = messaging.f;
        Task tokenTask;
        if (tokenProvider != null) {
            tokenTask = tokenProvider.a();
        } else {
            TaskCompletionSource source = new TaskCompletionSource<>();
            messaging.l.execute(new o_2(messaging, source));
            tokenTask = source.getTask();
        }
        tokenTask.addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.i("", "Fetching FCM registration token failed :" + task.getException());
                        } else {
                            // Get new FCM registration token
                            String token = task.getResult();
                        }
                    }
                });

        FirebaseMessaging.c().o.onSuccessTask(new g.k.f.c0.p_2("base"))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = "Subscribed";
                        if (!task.isSuccessful()) {
                            msg = "Subscribe failed";
                        }
                        e.c0.a.F("Fetching FCM:" + msg);
                    }
                });

        IntentFilter intentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new g.o.a.a(this)
                    // 申请通知栏权限
                    .a(Manifest.permission.POST_NOTIFICATIONS)
                    .e(new g.o.a.b.a() {
                        @Override
                        public void a(
                                boolean allGranted,
                                @NonNull List<String> grantedList,
                                @NonNull List<String> deniedList) {
                        }
                    });
        }


        a0.n(this, new a0.b() {
            @Override
            public void a() {
                Context context = PuzzleApplication.appContext;
                ReferralCompletion instance = ReferralCompletion.instance;
                q0.d(context, "context");
                q0.d(instance, "completionHandler");
                // 获取应用的 ID
                String REFERRAL_APP_LINK = p0.r(context);
                q0.d(REFERRAL_APP_LINK, "applicationId");
                // 获取应用上下文和应用 ID
                Context applicationContext = context.getApplicationContext();
                // 执行一个异步任务
                a0.e()
                        .execute(
                                new com.facebook.applinks.a(applicationContext, REFERRAL_APP_LINK, instance));

            }
        });


    }

    public NetUtils.NetworkChangeReceiver networkReceiver = new NetUtils.NetworkChangeReceiver() {
        // 网络回调
        @Override
        public void onNetworkChanged(int connectionStatus) {
            if (connectionStatus == 0) {
                ToastUtils.show(R.string.net_error_toast);
            } else {
                p.b.b.c_2.b().f(new NetworkAvailableEvent());
            }
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        fragmentStack.clear();

        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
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
        Intent musicIntent = new Intent();
        musicIntent.setClass(this, MusicService.class);
        stopService(musicIntent);

        // remove gc
        homeWatcherRef.clear();
        musicService = null;
        activityRef.clear();

        p.b.b.c_2.b().l(this);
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
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.clear();
        super.onSaveInstanceState(new Bundle());
    }

    @SuppressLint("ResourceType")
    @Override
    public int getRootViewId() {
        return R.id.ri;
    }


    @l_2
    public void onLanguageChange(LanguageChangeEvent languageEvent) {
    }

}
