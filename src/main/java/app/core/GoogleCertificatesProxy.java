/*
 * Client-side Binder stub for the remote interface named in the constructor. Each method writes
 * its arguments into a request parcel, sends it with a fixed transaction code (5, 6 or 7) through
 * the inherited transact, and decodes a boolean or a parcelable from the reply. The reply is
 * recycled before the method returns.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.BsRRX40BqnN8;
import com.google.android.gms.common.I2Ymrd6SJj1ZBps;

public final class GoogleCertificatesProxy extends InAppBillingProxy implements GoogleCertificatesApi {

    public GoogleCertificatesProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi", 1);
    }

    @Override
    public final boolean checkPackage(BsRRX40BqnN8 request, CertificateCallback certificateCallback) throws RemoteException {
        Parcel obtainSecondParcel = obtainSecondParcel();
        int initToken = ParcelHelper.initToken;
        // Non-null parcelable marker followed by its contents
        obtainSecondParcel.writeInt(1);
        request.writeToParcel(obtainSecondParcel, 0);
        ParcelHelper.writeCallback(obtainSecondParcel, certificateCallback);
        // Code 5 carries the request followed by the callback, and the remote side reads them in
        // that order.
        Parcel transact = transact(5, obtainSecondParcel);
        // Any nonzero reply counts as true, so 1 or -1 give true and only 0 gives false.
        boolean result = transact.readInt() != 0;
        transact.recycle();
        return result;
    }

    @Override
    public final I2Ymrd6SJj1ZBps getCertificates(ClientInfoParcel clientInfoParcel) throws RemoteException {
        Parcel obtainSecondParcel = obtainSecondParcel();
        int initToken = ParcelHelper.initToken;
        // Non-null parcelable marker followed by its contents
        obtainSecondParcel.writeInt(1);
        clientInfoParcel.writeToParcel(obtainSecondParcel, 0);
        Parcel transact = transact(6, obtainSecondParcel);
        // The reply is decoded with the result type's CREATOR before the parcel is recycled.
        I2Ymrd6SJj1ZBps response = ParcelHelper.readParcelable(transact, I2Ymrd6SJj1ZBps.CREATOR);
        transact.recycle();
        return response;
    }

    @Override
    public final boolean isTrusted() throws RemoteException {
        // Code 7 writes no arguments, so the request parcel goes out without any fields written
        // here.
        Parcel transact = transact(7, obtainSecondParcel());
        int initToken = ParcelHelper.initToken;
        boolean result = transact.readInt() != 0;
        transact.recycle();
        return result;
    }
}
