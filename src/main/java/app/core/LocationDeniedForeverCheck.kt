/*
 * Requests the permission and reports true only for a DENIED_FOREVER result; every other status
 * gives false.
 */
package app.core

import dralalio.launcher.model.PermissionStatus

suspend fun checkLocationDeniedForever(repository: PermissionChecker, permission: String): Boolean {
    val permStatus = repository.requestPermission(permission)
    if (permStatus == PermissionStatus.DENIED_FOREVER) {
        return true
    }

    return false
}
