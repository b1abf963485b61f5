/*
 * Part of the fused-location stand-in (see LocationServices): answers from the location set on
 * this machine (system property "launcher.location", "latitude,longitude"). Location updates
 * deliver that location once per request, on the looper or executor given; removed requests get
 * nothing more.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

final class MachineLocationClient implements FusedLocationProviderClient {
    private final Set<Object> active = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /** The location set on the machine, or null when none (or an unreadable one) is set. */
    static Location machineLocation() {
        String value = System.getProperty(LocationServices.LOCATION_PROPERTY);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            Location location = new Location("fused");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setAccuracy(10f);
            location.setTime(System.currentTimeMillis());
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("not offered by the fused-location stand-in");
    }

    @Override
    public Task<Location> getLastLocation() {
        return Tasks.forResult(machineLocation());
    }

    @Override
    public Task<Location> getLastLocation(LastLocationRequest request) {
        return Tasks.forResult(machineLocation());
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        return Tasks.forResult(machineLocation());
    }

    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) {
        return Tasks.forResult(machineLocation());
    }

    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        // The library reports whether fixes are available; here the task always fails with
        // UnsupportedOperationException.
        return Tasks.forException(unsupported());
    }

    private Task<Void> deliver(Object listener, Executor executor) {
        // The request's interval, priority and other settings are ignored, unlike the library; the
        // property is read when the executor runs, so a value set or cleared in between counts,
        // and with none set the listener stays registered yet hears nothing.
        active.add(listener);
        executor.execute(() -> {
            Location location = machineLocation();
            if (location == null || !active.contains(listener)) {
                return;
            }
            if (listener instanceof LocationCallback) {
                ((LocationCallback) listener).onLocationResult(LocationResult.create(Collections.singletonList(location)));
            } else {
                ((LocationListener) listener).onLocationChanged(location);
            }
        });
        return Tasks.forResult(null);
    }

    private static Executor on(Looper looper) {
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        return handler::post;
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) {
        return deliver(listener, executor);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        return deliver(listener, on(looper));
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return deliver(callback, on(looper));
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
        return deliver(callback, executor);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) {
        // Updates by PendingIntent are refused, where the library sends its fixes through the
        // intent.
        return Tasks.forException(unsupported());
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationListener listener) {
        active.remove(listener);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        active.remove(callback);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeLocationUpdates(PendingIntent intent) {
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> flushLocations() {
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> setMockMode(boolean mockMode) {
        return Tasks.forException(unsupported());
    }

    @Override
    public Task<Void> setMockLocation(Location location) {
        return Tasks.forException(unsupported());
    }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, Executor executor, DeviceOrientationListener listener) {
        return Tasks.forException(unsupported());
    }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, DeviceOrientationListener listener, Looper looper) {
        return Tasks.forException(unsupported());
    }

    @Override
    public Task<Void> removeDeviceOrientationUpdates(DeviceOrientationListener listener) {
        return Tasks.forResult(null);
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        return null;
    }
}
