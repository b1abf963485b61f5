/*
 * Asks the host to request the CALL_PHONE permission, suspending until that call returns.
 */
package app.core

import android.Manifest

internal suspend fun CallPhonePermissionRequest(host: PermissionRequester) {
    host.requestPermission(Manifest.permission.CALL_PHONE)
}
