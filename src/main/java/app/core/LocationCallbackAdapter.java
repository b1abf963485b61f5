/*
 * A base location callback whose two hooks do nothing, so subclasses override only the events they
 * need.
 */
package app.core;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackAdapter {
    public void onLocationAvailability(@RecentlyNonNull LocationAvailability locationAvailability) {
    }

    public void onLocationResult(@RecentlyNonNull LocationResult locationResult) {
    }
}
