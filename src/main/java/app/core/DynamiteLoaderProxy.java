/*
 * Client-side binder proxy for the dynamite loader interface. Each method writes its arguments
 * into a parcel taken from obtainSecondParcel and sends it with transact under a fixed transaction
 * code. It then reads a single value from the reply and recycles the reply. The methods together
 * use codes 2 through 8, one per method. The write order in every method must match the order in
 * which the remote side reads its arguments.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends InAppBillingProxy implements DynamiteLoader {
    public DynamiteLoaderProxy(IBinder base) {
        // Ties this proxy to the given remote binder under the dynamite loader descriptor.
        super(base, "com.google.android.gms.dynamite.IDynamiteLoader", 1);
    }

    @Override
    public final CertificateCallback loadModule(CertificateCallback wrappedContext, String moduleName, int moduleVersion, CertificateCallback resultHandler) throws RemoteException {
        // Arguments go in as context, module name, version and result handler; the remote side
        // reads them by position, so reordering these writes breaks the call.
        Parcel parcel = obtainSecondParcel();
        ParcelHelper.writeInterface(parcel, wrappedContext);
        parcel.writeString(moduleName);
        parcel.writeInt(moduleVersion);
        ParcelHelper.writeInterface(parcel, resultHandler);
        Parcel reply = transact(8, parcel);
        // The reply holds a strong binder, which is wrapped back into a CertificateCallback before
        // the reply parcel is recycled.
        CertificateCallback result = CallbackStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final CertificateCallback createModuleContext(CertificateCallback wrappedContext, String moduleName, int moduleVersion) throws RemoteException {
        Parcel parcel = obtainSecondParcel();
        ParcelHelper.writeInterface(parcel, wrappedContext);
        parcel.writeString(moduleName);
        parcel.writeInt(moduleVersion);
        // Uses the same layout as loadModule without the result handler, sent under code 2.
        Parcel reply = transact(2, parcel);
        CertificateCallback result = CallbackStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final int getModuleVersion(CertificateCallback wrappedContext, String moduleName, boolean versionOnly) throws RemoteException {
        Parcel parcel = obtainSecondParcel();
        ParcelHelper.writeInterface(parcel, wrappedContext);
        parcel.writeString(moduleName);
        // The boolean travels as an int, 1 for true and 0 for false.
        parcel.writeInt(versionOnly ? 1 : 0);
        Parcel reply = transact(3, parcel);
        // The reply carries one int, which is read before the parcel is recycled.
        int version = reply.readInt();
        reply.recycle();
        return version;
    }

    @Override
    public final int getLoaderVersion() throws RemoteException {
        Parcel parcel = obtainSecondParcel();
        // Writes no arguments of its own; the reply is a single int.
        Parcel reply = transact(6, parcel);
        int version = reply.readInt();
        reply.recycle();
        return version;
    }

    @Override
    public final int getModuleVersionV2(CertificateCallback wrappedContext, String moduleName, boolean versionOnly) throws RemoteException {
        Parcel parcel = obtainSecondParcel();
        ParcelHelper.writeInterface(parcel, wrappedContext);
        parcel.writeString(moduleName);
        parcel.writeInt(versionOnly ? 1 : 0);
        // Uses the same parcel layout as getModuleVersion but is sent under code 5.
        Parcel reply = transact(5, parcel);
        int version = reply.readInt();
        reply.recycle();
        return version;
    }

    @Override
    public final CertificateCallback createModuleContextV2(CertificateCallback wrappedContext, String moduleName, int moduleVersion) throws RemoteException {
        Parcel parcel = obtainSecondParcel();
        ParcelHelper.writeInterface(parcel, wrappedContext);
        parcel.writeString(moduleName);
        parcel.writeInt(moduleVersion);
        // Uses the same layout as createModuleContext but is sent under code 4.
        Parcel reply = transact(4, parcel);
        CertificateCallback result = CallbackStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final CertificateCallback loadModuleVersioned(CertificateCallback wrappedContext, String moduleName, boolean versionOnly, long timeout) throws RemoteException {
        Parcel parcel = obtainSecondParcel();
        ParcelHelper.writeInterface(parcel, wrappedContext);
        parcel.writeString(moduleName);
        parcel.writeInt(versionOnly ? 1 : 0);
        // The timeout is written as a 64-bit long after the flag int, so the remote side must read
        // it last.
        parcel.writeLong(timeout);
        Parcel reply = transact(7, parcel);
        CertificateCallback result = CallbackStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
