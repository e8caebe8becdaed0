/*
 * Sets up the process before any activity. It initializes the global holders and the UI manager
 * and stores the application context in a static field. It then decides PackageUtils.isRussia from
 * the country ISO codes, flags large screens, and starts AppStartTask on a background thread.
 */
package com.calvofen.colorpuzzle;

import android.app.Application;
import android.coloring.tm.monetize.PackageUtils;
import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.calvofen.common.AppGlobals;
import com.calvofen.common.ui.UiManager;
import app.game.AppStartTask;
import app.game.analytics.AnalyticsHub;
import app.util.AppSettings;

import java.util.Locale;

public class PuzzleApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.INSTANCE.init(this);
        // Static context read elsewhere, such as in MainActivity's deferred app link fetch.
        appContext = this;
        UiManager.init(this);

        boolean isRussia = false;
        try {
            // Any failure here, including a missing telephony service, leaves isRussia false.
            TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            String iso = tm.getNetworkCountryIso();
            String simIso = tm.getSimCountryIso();
            // The network country is checked first and the SIM only when that does not match, so
            // at most one event is sent; for example, "RU" lowercases to "ru" and matches.
            if (!TextUtils.isEmpty(iso) && iso.toLowerCase(Locale.ROOT).startsWith("ru")) {
                AnalyticsHub.instance.sendEventInfo("user_russia","network");
                isRussia = true;
            } else if (!TextUtils.isEmpty(simIso) && simIso.toLowerCase(Locale.ROOT).startsWith("ru")) {
                AnalyticsHub.instance.sendEventInfo("user_russia","sim");
                isRussia = true;
            }
        } catch (Exception e) {

        }
        PackageUtils.isRussia = isRussia;
        // Masks the size bits of screenLayout; LARGE and XLARGE give true, SMALL and NORMAL give
        // false.
        AppSettings.getInstance().largeScreen = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        new Thread(new AppStartTask(this)).start();

    }
}
