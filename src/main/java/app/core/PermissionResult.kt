package app.core

import android.content.pm.PackageManager

/** One permission of a runtime-permission result, with the grant result the system gave it. */
class PermissionResult(val permission: String, val grantResult: Int) {
    val isGranted: Boolean get() = grantResult == PackageManager.PERMISSION_GRANTED

    companion object {
        /** Pairs the arrays an activity's onRequestPermissionsResult receives. */
        @JvmStatic
        fun of(permissions: Array<out String>, grantResults: IntArray): Array<PermissionResult> =
            Array(minOf(permissions.size, grantResults.size)) { PermissionResult(permissions[it], grantResults[it]) }
    }
}
