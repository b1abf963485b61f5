/*
 * Sends asset pack requests across a binder to a remote service, whose interface descriptor is
 * handed to the base proxy. Each method writes its arguments in the same order. It obtains a
 * request parcel, writes the pack name, writes each Bundle after a marker, writes the callback as
 * a strong binder, and then transacts with a code specific to the method. The service reads the
 * arguments in that exact order, so a reordered write or a changed code breaks the call with no
 * compile error.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class AssetModuleServiceProxy extends InAppBillingProxy implements AssetModuleService {
   /**
    * The descriptor string and the number 5 are passed unchanged to the base proxy.
    */
   public AssetModuleServiceProxy(IBinder binder) {
      super(binder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService", 5);
   }

   @Override
   public final void requestStart(String name, Bundle bundle, AssetPackCallback callback) {
      Parcel parcel = this.obtainRequestParcel();
      parcel.writeString(name);
      int flags = ParcelFlags.flags;
      // The 1 is written as a presence marker ahead of the Bundle contents. A null bundle throws
      // NullPointerException at writeToParcel instead of being sent as absent.
      parcel.writeInt(1);
      bundle.writeToParcel(parcel, 0);
      // The callback object must also implement IBinder, or this cast throws ClassCastException.
      parcel.writeStrongBinder((IBinder) callback);
      // Code 5 selects this operation. The methods below use codes 6, 7, 9, 10, 11 and 14, and
      // each code must match what the service expects for that argument layout.
      this.transact(5, parcel);
   }

   @Override
   public final void requestDownload(String name, Bundle bundle, Bundle extras, AssetPackCallback callback) {
      Parcel parcel = this.obtainRequestParcel();
      parcel.writeString(name);
      int flags = ParcelFlags.flags;
      parcel.writeInt(1);
      bundle.writeToParcel(parcel, 0);
      // The second Bundle gets its own marker, so the reader sees marker, bundle, marker, extras
      // in sequence.
      parcel.writeInt(1);
      extras.writeToParcel(parcel, 0);
      parcel.writeStrongBinder((IBinder) callback);
      this.transact(6, parcel);
   }

   @Override
   public final void requestSizes(String name, Bundle bundle, Bundle extras, AssetPackCallback callback) {
      Parcel parcel = this.obtainRequestParcel();
      parcel.writeString(name);
      int flags = ParcelFlags.flags;
      parcel.writeInt(1);
      bundle.writeToParcel(parcel, 0);
      parcel.writeInt(1);
      extras.writeToParcel(parcel, 0);
      parcel.writeStrongBinder((IBinder) callback);
      this.transact(7, parcel);
   }

   @Override
   public final void requestPackageInfo(String name, Bundle bundle, Bundle extras, AssetPackCallback callback) {
      Parcel parcel = this.obtainRequestParcel();
      parcel.writeString(name);
      int flags = ParcelFlags.flags;
      parcel.writeInt(1);
      bundle.writeToParcel(parcel, 0);
      parcel.writeInt(1);
      extras.writeToParcel(parcel, 0);
      parcel.writeStrongBinder((IBinder) callback);
      this.transact(9, parcel);
   }

   @Override
   public final void requestCancel(String name, Bundle bundle, AssetPackCallback callback) {
      Parcel parcel = this.obtainRequestParcel();
      parcel.writeString(name);
      int flags = ParcelFlags.flags;
      parcel.writeInt(1);
      bundle.writeToParcel(parcel, 0);
      parcel.writeStrongBinder((IBinder) callback);
      this.transact(10, parcel);
   }

   @Override
   public final void requestVerification(String name, Bundle bundle, Bundle extras, AssetPackCallback callback) {
      Parcel parcel = this.obtainRequestParcel();
      parcel.writeString(name);
      int flags = ParcelFlags.flags;
      parcel.writeInt(1);
      bundle.writeToParcel(parcel, 0);
      parcel.writeInt(1);
      extras.writeToParcel(parcel, 0);
      parcel.writeStrongBinder((IBinder) callback);
      this.transact(11, parcel);
   }

   @Override
   public final void requestBatchInfo(String name, List<Bundle> bundles, Bundle bundle, AssetPackCallback callback) {
      Parcel parcel = this.obtainRequestParcel();
      parcel.writeString(name);
      // writeTypedList writes the element count and then each Bundle, or -1 for a null list, ahead
      // of the single trailing bundle.
      parcel.writeTypedList(bundles);
      int flags = ParcelFlags.flags;
      parcel.writeInt(1);
      bundle.writeToParcel(parcel, 0);
      parcel.writeStrongBinder((IBinder) callback);
      this.transact(14, parcel);
   }
}
