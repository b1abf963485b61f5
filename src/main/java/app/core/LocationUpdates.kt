@file:JvmName("LocationUpdates")

package app.core

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks the fused provider for one fresh location fix and suspends until it arrives (null when
 * the provider answers without one, or refuses because the permission is missing). With
 * highAccuracy the GPS-level priority is asked, else the balanced one. Cancelling the caller
 * removes the request.
 */
suspend fun FusedLocationProviderClient.awaitLocationUpdate(highAccuracy: Boolean): Location? =
    suspendCancellableCoroutine { continuation ->
        val request = LocationRequest().apply {
            setPriority(if (highAccuracy) LocationRequest.PRIORITY_HIGH_ACCURACY else LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            setNumUpdates(1)
        }
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                removeLocationUpdates(this)
                if (continuation.isActive) continuation.resume(result.lastLocation)
            }
        }
        try {
            requestLocationUpdates(request, callback, Looper.getMainLooper())
                .addOnFailureListener { if (continuation.isActive) continuation.resume(null) }
        } catch (e: SecurityException) {
            continuation.resume(null)
            return@suspendCancellableCoroutine
        }
        continuation.invokeOnCancellation { removeLocationUpdates(callback) }
    }
