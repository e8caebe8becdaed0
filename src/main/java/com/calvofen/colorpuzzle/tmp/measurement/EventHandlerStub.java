/*
 * Binder stub that dispatches incoming event-handler transactions by code, with subclasses
 * supplying the handler methods.
 */
package com.calvofen.colorpuzzle.tmp.measurement;

import android.os.Bundle;
import android.os.Parcel;

import app.game.common.ipc.parcel.ParcelHelper;

public abstract class EventHandlerStub extends BinderStubBase implements EventHandler {

    public EventHandlerStub() {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
    {
        switch(code) {
            case 1:
                data.readString();
                data.readString();
                ParcelHelper.readTypedObject(data, Bundle.CREATOR);
                data.readLong();
                throw null;

            // Code 2 writes a no-exception header, then this object's identity hash code, into the
            // reply.
            case 2:
                int identityHashCode = System.identityHashCode(this);
                reply.writeNoException();
                reply.writeInt(identityHashCode);
                return true;
        }

        // Unrecognised codes return false, leaving the transaction unhandled by this stub.
        return false;
    }
}
