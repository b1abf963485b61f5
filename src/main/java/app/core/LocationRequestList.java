/*
 * Mutable holder that starts empty and collects location requests in insertion order.
 */
package app.core;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestList {
    public final ArrayList<LocationRequest> requests = new ArrayList<>();
}
