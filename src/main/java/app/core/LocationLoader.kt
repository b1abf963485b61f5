package app.core

import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation

/**
 * Looks up the device's location for the weather (HostScope.getCurrentLocation, offering to fix
 * the location settings), saves it with its place name and closes the loading dialog.
 */
class LocationLoader(
    private val host: HostScope,
    private val locationRef: WeakReference<LocationHost>,
    @Suppress("UNUSED_PARAMETER") allowCancel: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) {
    suspend fun load() {
        val location = host.getCurrentLocation(locationRef, true)
        if (location != null) host.updateLocation(location)
        host.dialogManager.dismiss(false)
    }
}
