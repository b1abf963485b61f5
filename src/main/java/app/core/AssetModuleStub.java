/*
 * Base class for an in-process implementation of AssetModuleService. asInterface returns null for
 * a null binder, the local object when queryLocalInterface finds one that implements the service,
 * and an AssetModuleServiceProxy wrapping the binder otherwise.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AssetModuleStub extends StubBinder implements AssetModuleService {
   public static AssetModuleService asInterface(IBinder iBinder) {
      if (iBinder == null) {
         return null;
      } else {
         IInterface localInterface = iBinder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
         return localInterface instanceof AssetModuleService ? (AssetModuleService) localInterface : new AssetModuleServiceProxy(iBinder);
      }
   }

   protected AssetModuleStub() {
      super(null, 0);
   }
}
