/*
 * Client proxy for the measurement service's binder. Every interface method funnels into call,
 * which writes the interface token and the arguments into a Parcel and sends them synchronously.
 * The reply is read only for a remote exception, so no method returns data; results come back
 * through the ResultCallback binders passed in. The token written is the descriptor given to the
 * constructor, and it must equal the one the service side enforces, as BinderStubBase does with
 * enforceInterface.
 */
package com.calvofen.colorpuzzle.tmp.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.calvofen.colorpuzzle.tmp.wrapper.ObjectWrapper;

import java.util.Map;

/**
 * Client side of the measurement service: each call is written to a Parcel, in argument order,
 * and sent to the remote binder under the method's transaction code (its position in
 * IMeasurementService, from 1). With no remote binder the call is dropped.
 */
public abstract class MeasurementServiceBase implements IMeasurementService {
    /**
     * May be null; call then sends nothing and asBinder returns null.
     */
    public final IBinder remote;
    /**
     * Written as the interface token ahead of every call's arguments.
     */
    public final String descriptor;

    public MeasurementServiceBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Example: logEvent("app", "e", b, false, true, 5) sends code 18 with the token followed by
     * six values; primitives arrive boxed, so writeValue records each one together with its type.
     */
    public final void call(int code, Object... args) {
        // With no binder the call is dropped before any Parcel is obtained.
        if (remote == null) return;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            for (Object arg : args) {
                // Callbacks, wrappers and handlers cross as their binders so the service can call
                // back into them; a null argument is not an IInterface and is written as a null
                // value.
                data.writeValue(arg instanceof IInterface ? ((IInterface) arg).asBinder() : arg);
            }
            // Flag 0 makes this a two-way call: the thread waits until the service has replied.
            remote.transact(code, data, reply, 0);
            // Rethrows any exception the service wrote into the reply; only RemoteException is
            // caught below, so these reach the caller.
            reply.readException();
        } catch (RemoteException e) {
            // A failed transaction, such as one to a dead service, is only printed and the caller
            // is not told.
            e.printStackTrace();
        } finally {
            // Both Parcels are recycled on every path, including when an exception escapes.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void beginAdUnitExposure(String adUnitId, long timestamp) {
        // Codes must match the service's numbering exactly, because a wrong number runs a
        // different remote method with these arguments.
        call(1, adUnitId, timestamp);
    }

    @Override
    public void clearConditionalUserProperty(String name, String origin, Bundle params) {
        call(2, name, origin, params);
    }

    @Override
    public void clearMeasurementEnabled(long timestamp) {
        call(3, timestamp);
    }

    @Override
    public void endAdUnitExposure(String adUnitId, long timestamp) {
        call(4, adUnitId, timestamp);
    }

    @Override
    public void getAppInstanceId(ResultCallback callback) {
        call(5, callback);
    }

    @Override
    public void getCachedAppInstanceId(ResultCallback callback) {
        call(6, callback);
    }

    @Override
    public void getConditionalUserProperties(String origin, String prefix, Bundle params, ResultCallback callback, long timestamp) {
        // The service reads the values back in exactly this order, so argument order matters as
        // much as the code; here the timestamp comes last.
        call(7, origin, prefix, params, callback, timestamp);
    }

    @Override
    public void getCurrentScreenClass(ResultCallback callback) {
        call(8, callback);
    }

    @Override
    public void getCurrentScreenId(ObjectWrapper activity, ResultCallback callback, long timestamp) {
        call(9, activity, callback, timestamp);
    }

    @Override
    public void getCurrentScreenName(ResultCallback callback) {
        call(10, callback);
    }

    @Override
    public void getGmpAppId(ResultCallback callback) {
        call(11, callback);
    }

    @Override
    public void getMaxUserProperties(String origin, ResultCallback callback) {
        call(12, origin, callback);
    }

    @Override
    public void getSessionDetails(Bundle params, ResultCallback callback, long timestamp) {
        call(13, params, callback, timestamp);
    }

    @Override
    public void getTestFlag(ResultCallback callback) {
        call(14, callback);
    }

    @Override
    public void getUserProperties(String origin, String prefix, ResultCallback callback) {
        call(15, origin, prefix, callback);
    }

    @Override
    public void getUserPropertyByName(String name, String origin, boolean internal, ResultCallback callback) {
        call(16, name, origin, internal, callback);
    }

    @Override
    public void initForTests(Map config) {
        call(17, config);
    }

    @Override
    public void logEvent(String origin, String name, Bundle params, boolean autoLogging, boolean mustCallback, long timestamp) {
        call(18, origin, name, params, autoLogging, mustCallback, timestamp);
    }

    @Override
    public void logHealthData(int level, String message, ObjectWrapper first, ObjectWrapper second, ObjectWrapper third) {
        call(19, level, message, first, second, third);
    }

    @Override
    public void onActivityDestroyed(ObjectWrapper activity, long timestamp) {
        call(20, activity, timestamp);
    }

    @Override
    public void onActivityPaused(ObjectWrapper activity, long timestamp) {
        call(21, activity, timestamp);
    }

    @Override
    public void onActivityResumed(ObjectWrapper activity, long timestamp) {
        call(22, activity, timestamp);
    }

    @Override
    public void onActivitySaveInstanceState(ObjectWrapper activity, Bundle outState, long timestamp) {
        call(23, activity, outState, timestamp);
    }

    @Override
    public void onActivityStarted(ObjectWrapper activity, long timestamp) {
        call(24, activity, timestamp);
    }

    @Override
    public void onActivityStopped(ObjectWrapper activity, long timestamp) {
        call(25, activity, timestamp);
    }

    @Override
    public void registerEventHandler(EventHandler handler) {
        // The handler is sent as its binder; unregisterEventHandler passes the same object under
        // code 43.
        call(26, handler);
    }

    @Override
    public void registerOnMeasurementEventListener(EventListener listener) {
        call(27, listener);
    }

    @Override
    public void requestResult(ResultCallback callback) {
        call(28, callback);
    }

    @Override
    public void resetAnalyticsData(long timestamp) {
        call(29, timestamp);
    }

    @Override
    public void sendIntResult(ResultCallback callback, int value) {
        call(30, callback, value);
    }

    @Override
    public void setConditionalUserProperty(Bundle params, long timestamp) {
        call(31, params, timestamp);
    }

    @Override
    public void setConsent(Bundle consent, long timestamp) {
        call(32, consent, timestamp);
    }

    @Override
    public void setConsentThirdParty(Bundle consent, long timestamp) {
        call(33, consent, timestamp);
    }

    @Override
    public void setCurrentScreen(ObjectWrapper activity, String screenName, String screenClass, long timestamp) {
        call(34, activity, screenName, screenClass, timestamp);
    }

    @Override
    public void setDataCollectionEnabled(boolean enabled) {
        call(35, enabled);
    }

    @Override
    public void setDefaultEventParameters(Bundle params) {
        call(36, params);
    }

    @Override
    public void setEventInterceptor(EventHandler handler) {
        call(37, handler);
    }

    @Override
    public void setMeasurementEnabled(boolean enabled, long timestamp) {
        call(38, enabled, timestamp);
    }

    @Override
    public void setMinimumSessionDuration(long duration) {
        call(39, duration);
    }

    @Override
    public void setSessionTimeoutDuration(long duration) {
        call(40, duration);
    }

    @Override
    public void setUserId(String userId, long timestamp) {
        call(41, userId, timestamp);
    }

    @Override
    public void setUserProperty(String origin, String name, ObjectWrapper value, boolean setByUser, long timestamp) {
        call(42, origin, name, value, setByUser, timestamp);
    }

    @Override
    public void unregisterEventHandler(EventHandler handler) {
        call(43, handler);
    }
}
