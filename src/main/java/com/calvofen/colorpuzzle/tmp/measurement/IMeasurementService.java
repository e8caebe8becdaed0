/*
 * Declares the calls of a measurement service exposed as an Android IInterface, covering event
 * logging, user and conditional properties, consent, screen tracking, activity lifecycle reports
 * and session settings. Every method returns void, so every getter takes a ResultCallback through
 * which its answer must come. Activities and other opaque values cross the interface wrapped in
 * ObjectWrapper, and many calls end with a long timestamp.
 */
package com.calvofen.colorpuzzle.tmp.measurement;

import android.os.Bundle;
import android.os.IInterface;

import com.calvofen.colorpuzzle.tmp.wrapper.ObjectWrapper;

import java.util.Map;

public interface IMeasurementService extends IInterface {

    public abstract void beginAdUnitExposure(String adUnitId, long timestamp);

    public abstract void clearConditionalUserProperty(String name, String origin, Bundle params);

    public abstract void clearMeasurementEnabled(long timestamp);

    public abstract void endAdUnitExposure(String adUnitId, long timestamp);

    /**
     * Takes only a callback, because the void return leaves it no other way to deliver the id.
     */
    public abstract void getAppInstanceId(ResultCallback callback);

    public abstract void getCachedAppInstanceId(ResultCallback callback);

    public abstract void getConditionalUserProperties(String origin, String prefix, Bundle params,
            ResultCallback callback, long timestamp);

    public abstract void getCurrentScreenClass(ResultCallback callback);

    public abstract void getCurrentScreenId(ObjectWrapper activity, ResultCallback callback, long timestamp);

    public abstract void getCurrentScreenName(ResultCallback callback);

    public abstract void getGmpAppId(ResultCallback callback);

    public abstract void getMaxUserProperties(String origin, ResultCallback callback);

    public abstract void getSessionDetails(Bundle params, ResultCallback callback, long timestamp);

    public abstract void getTestFlag(ResultCallback callback);

    public abstract void getUserProperties(String origin, String prefix, ResultCallback callback);

    /**
     * Parameter order is name, then origin, then the flag, then the callback, while
     * getUserProperties puts origin first, so keep these straight when implementing.
     */
    public abstract void getUserPropertyByName(String name, String origin, boolean internal, ResultCallback callback);

    public abstract void initForTests(Map config);

    /**
     * Origin precedes name here, as in setUserProperty. The two booleans sit side by side, so
     * swapping them still compiles.
     */
    public abstract void logEvent(String origin, String name, Bundle params, boolean autoLogging, boolean mustCallback, long timestamp);

    public abstract void logHealthData(int level, String message, ObjectWrapper first, ObjectWrapper second, ObjectWrapper third);

    /**
     * The six activity callbacks share one shape, the wrapped activity followed by a timestamp.
     * onActivitySaveInstanceState also takes the Bundle being saved.
     */
    public abstract void onActivityDestroyed(ObjectWrapper activity, long timestamp);

    public abstract void onActivityPaused(ObjectWrapper activity, long timestamp);

    public abstract void onActivityResumed(ObjectWrapper activity, long timestamp);

    public abstract void onActivitySaveInstanceState(ObjectWrapper activity, Bundle outState, long timestamp);

    public abstract void onActivityStarted(ObjectWrapper activity, long timestamp);

    public abstract void onActivityStopped(ObjectWrapper activity, long timestamp);

    /**
     * Pairs with unregisterEventHandler, which takes the same EventHandler type, and
     * setEventInterceptor accepts that type too.
     */
    public abstract void registerEventHandler(EventHandler handler);

    public abstract void registerOnMeasurementEventListener(EventListener listener);

    public abstract void requestResult(ResultCallback callback);

    public abstract void resetAnalyticsData(long timestamp);

    /**
     * Unlike the getters, this call carries the int value alongside the callback.
     */
    public abstract void sendIntResult(ResultCallback callback, int value);

    public abstract void setConditionalUserProperty(Bundle params, long timestamp);

    public abstract void setConsent(Bundle consent, long timestamp);

    public abstract void setConsentThirdParty(Bundle consent, long timestamp);

    public abstract void setCurrentScreen(ObjectWrapper activity, String screenName, String screenClass, long timestamp);

    public abstract void setDataCollectionEnabled(boolean enabled);

    public abstract void setDefaultEventParameters(Bundle params);

    public abstract void setEventInterceptor(EventHandler handler);

    public abstract void setMeasurementEnabled(boolean enabled, long timestamp);

    /**
     * Both session durations are plain long values with no timestamp argument, and this interface
     * does not fix their unit.
     */
    public abstract void setMinimumSessionDuration(long duration);

    public abstract void setSessionTimeoutDuration(long duration);

    public abstract void setUserId(String userId, long timestamp);

    public abstract void setUserProperty(String origin, String name, ObjectWrapper value, boolean setByUser, long timestamp);

    public abstract void unregisterEventHandler(EventHandler handler);
}
