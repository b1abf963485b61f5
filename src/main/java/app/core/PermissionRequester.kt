package app.core

import dralalio.launcher.model.PermissionStatus

/**
 * Asks for a runtime permission through the home activity and waits for the answer. The pending
 * activity-result listeners live in permissionState (the home activity's bus). PermissionChecker
 * is the app's one implementation.
 */
interface PermissionRequester {
    val permissionState: FontRegistry

    suspend fun requestPermission(permission: String): PermissionStatus
}
