package app.core

import android.app.Activity

/**
 * Listener in [PermissionChecker.listeners]: told of every runtime-permission result the home
 * activity receives, with the request code it was asked under.
 */
interface LocationListener {
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, results: Array<PermissionResult>)
}

/** The same listener under the name the calendar code uses. */
typealias PermissionListener = LocationListener
