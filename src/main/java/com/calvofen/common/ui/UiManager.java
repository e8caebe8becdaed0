/*
 * Caches the screen's DisplayMetrics in a static field for code without a Context.
 */
package com.calvofen.common.ui;

import android.app.Application;
import android.util.DisplayMetrics;

/** The screen's metrics, read once at start. */
public final class UiManager {
    /**
     * Null until init is called.
     */
    public static DisplayMetrics metrics;

    public static void init(Application application) {
        metrics = application.getResources().getDisplayMetrics();
    }
}
