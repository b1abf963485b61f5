/*
 * Wraps one LocationResult as a ListenerHolder notifier, so the holder can deliver it to a
 * registered location callback.
 */
package app.core;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationResult;

public final class LocationResultConsumer implements ListenerHolder.Notifier
{
    public final LocationResult locationResult;

    // Constructor

    public LocationResultConsumer(LocationResult locationResult)
    {
        this.locationResult = locationResult;
    }

    // ListenerHolder.Notifier implementation

    @Override
    public final void onNotifyListenerFailed() {}

    /**
     * The listener must be a LocationCallbackAdapter; any other type fails the cast.
     */
    @Override
    public final void notifyListener(Object listener)
    {
        ((LocationCallbackAdapter)listener).onLocationResult(locationResult);
    }

}
