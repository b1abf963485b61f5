/*
 * Binder proxy that forwards asset-pack extraction callbacks across processes. Each method fills a
 * request parcel with its bundles and sends it with a fixed transaction code: 2 for completed, 4
 * for updated and 3 for failed. The interface descriptor passed to the base class names the
 * callback interface.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AssetPackExtractionCallbackProxy extends InAppBillingProxy implements AssetPackCallback {
    public AssetPackExtractionCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback", 5);
    }

    @Override
    public final void onCompleted(Bundle bundle, Bundle bundle2) {
        Parcel parcel = obtainRequestParcel();
        int flags = ParcelFlags.DEFAULT_FLAGS;
        // The 1 before each bundle marks a present Parcelable, so the receiving side reads that
        // marker before unparceling the bundle.
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        parcel.writeInt(1);
        bundle2.writeToParcel(parcel, 0);
        transact(2, parcel);
    }

    @Override
    public final void onUpdated(Bundle bundle) {
        Parcel parcel = obtainRequestParcel();
        int flags = ParcelFlags.DEFAULT_FLAGS;
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        transact(4, parcel);
    }

    @Override
    public final void onFailed(Bundle bundle) {
        Parcel parcel = obtainRequestParcel();
        int flags = ParcelFlags.DEFAULT_FLAGS;
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        transact(3, parcel);
    }
}
