/*
 * Binder base that is its own interface object. It checks each incoming transaction, then routes
 * it to one of two overridable handlers, picked by the version given at construction. A subclass
 * overrides the handler that matches its version.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A base {@link Binder} that hands incoming transactions to one of two handlers, chosen by {@link #version}.
 *
 */
public class StubBinder extends Binder implements IInterface {
    public final int version;

    public StubBinder(String descriptor, int version) {
        this.version = version;
        // Registers this object under the descriptor, so a local query for that descriptor returns
        // it directly.
        attachInterface(this, descriptor);
    }

    public boolean handleRequest(int code, Parcel data) {
        throw null;
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Version 0 receives data, reply and flags, while any other version receives only code and
        // data and so cannot write a reply.
        switch (version) {
            case 0:
                // system transactions go to Binder first, user calls must match the interface
                if (code > LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    // Throws SecurityException when the caller's parcel carries a different
                    // interface descriptor.
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleTransaction(code, data, reply, flags);
            default:
                if (code > LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleRequest(code, data);
        }
    }
}
