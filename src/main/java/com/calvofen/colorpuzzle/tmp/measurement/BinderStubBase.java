/*
 * Binder-side base for a service interface: the constructor registers the object under its
 * descriptor, and onTransact checks the interface token of each app-defined call before handing it
 * to the subclass's dispatchTransaction.
 */
package com.calvofen.colorpuzzle.tmp.measurement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Service side of a binder interface: checks the interface token, then hands the call on. */
public abstract class BinderStubBase extends Binder implements IInterface {

    public BinderStubBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are the system's own transactions, which carry no
        // interface token, so Binder handles them without the check.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply, flags);
    }
}
