/*
 * Stand-in for Play services' LocationServices entry point (play-services-location): this machine
 * has no Google Play services to answer fused-location requests, so the clients it hands out
 * answer from the location set on the machine, the system property "launcher.location"
 * ("latitude,longitude" in degrees, e.g. "48.2082,16.3738"). With no location set, no fix ever
 * arrives and the last known location is null. The location settings always count as satisfied.
 * Only the entry points the app calls are here; the rest of the library is the real one.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public class LocationServices {
    public static final String LOCATION_PROPERTY = "launcher.location";

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new MachineLocationClient();
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new MachineLocationClient();
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new MachineSettingsClient();
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new MachineSettingsClient();
    }
}
