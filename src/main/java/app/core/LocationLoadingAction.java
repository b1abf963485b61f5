/*
 * Fills in a dialog configuration for automatic weather location. It sets the title and the
 * loading layout, and adds a content binder that wraps a LocationLoader built from the host, the
 * weak location reference and the cancel flag.
 */
package app.core;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.R;

import java.lang.ref.WeakReference;

public final class LocationLoadingAction extends Lambda implements Function1 {

   public final HostScope host;
   public final WeakReference<LocationHost> locationRef;
   public final boolean allowCancel;

   public LocationLoadingAction(HostScope host, WeakReference<LocationHost> locationRef, boolean allowCancel) {
      super(1);
      this.host = host;
      this.locationRef = locationRef;
      this.allowCancel = allowCancel;
   }

   @Override
   public Object invoke(Object o) {
      // The argument must be a DialogConfigBuilder, and the result is always Unit.
      DialogConfigBuilder m = (DialogConfigBuilder) o;
      m.setTitle(R.string.weather_location_automatic);
      LocationLoader loader = new LocationLoader(host, locationRef, allowCancel, null);
      LoadingContent content = new LoadingContent(loader);
      m.contentLayout = R.layout.dialog_content_loading_location;
      m.contentBinder = content;
      return Unit.INSTANCE;
   }
}
