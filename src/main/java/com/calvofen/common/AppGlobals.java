/*
 * Process-wide holder for the Application, filled by init.
 */
package com.calvofen.common;

import android.app.Application;

/** Holds the application for code that has no context of its own. */
public final class AppGlobals {
    public static final AppGlobals INSTANCE = new AppGlobals();

    /**
     * Null until init runs.
     */
    public Application application;

    public void init(Application application) {
        this.application = application;
    }
}
