package app.core

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogManager
import dralalio.launcher.model.PermissionStatus
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Centralizes runtime permission checks and permission-granting flows.
 */
class PermissionChecker(
    private val context: Context,
    private val host: HomeRestarter
) : KoinComponent, PermissionRequester {

    private val dialogManager: DialogManager by inject()

    override val permissionState: FontRegistry
        get() = host

    /** Pending permission requests waiting for a result. */
    val listeners = CopyOnWriteArrayList<LocationListener>()

    /** Resolves the coarse or fine location permission based on build flags. */
    val locationPermission: String
        get() = if (BuildFlags.coarseLocation) {
            Manifest.permission.ACCESS_COARSE_LOCATION
        } else {
            Manifest.permission.ACCESS_FINE_LOCATION
        }

    /** Checks whether the supplied [permission] is already granted. */
    fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Requests the supplied [permission] and resolves with the resulting status.
     * Falls back to [PermissionStatus.DENIED_ONCE] if no result arrives within the timeout.
     */
    override suspend fun requestPermission(
        permission: String
    ): PermissionStatus {
        // An already granted permission returns at once, with no prompt and no pending entry.
        if (hasPermission(permission)) return PermissionStatus.GRANTED

        // After 10000 ms without a result the request resolves to DENIED_ONCE rather than failing;
        // the timeout also cancels the inner coroutine, which triggers the cancellation handler
        // registered below.
        return withTimeoutOrNull(10000L) {
            suspendCancellableCoroutine { cont ->

                host.referenceState.flag.set(true)
                host.referenceState.enqueue { context ->
                    val entry = PermissionEntry(this@PermissionChecker, permission, cont)
                    // An entry equal to one already pending is not added twice.
                    if (!listeners.contains(entry)) {
                        listeners.add(entry)
                    }
                    // Registered for every request so that cancellation, including the timeout,
                    // runs ListenerCancel for this entry.
                    cont.invokeOnCancellation(ListenerCancel(this@PermissionChecker, entry))

                    // If the reference yields no activity, no system prompt is shown and the call
                    // only ends through the timeout, returning DENIED_ONCE.
                    val activity = context.get() as Activity?
                    activity?.let { hostActivity ->
                        ActivityCompat.requestPermissions(
                            hostActivity,
                            arrayOf(permission),
                            5406
                        )
                    }
                }
            }
        } ?: PermissionStatus.DENIED_ONCE
    }

    /** Shows a simple dialog to inform the user and launch the supplied flow. */
    fun showPermissionDialog(
        @StringRes messageRes: Int,
        onGrant: suspend () -> Boolean
    ) {
        dialogManager.show(false) {
            title(R.string.dialog_permission_required_title)
            message(messageRes)
            positiveAction(
                R.string.button_grant_permission,
                onClick = { onGrant() }
            )
            negativeAction(R.string.button_cancel) { }
        }
    }

    /** Checks whether the app has OS-granted access to usage statistics. */
    fun hasUsageStatsAccess(): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // unsafeCheckOpNoThrow exists only from API 29, so this flag must be false on older
        // devices.
        val mode = if (BuildFlags.useUnsafeCheck) {
            appOps.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(),
                context.packageName
            )
        } else {
            appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(),
                context.packageName
            )
        }
        // Only MODE_ALLOWED counts as access; every other mode is treated as no access.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * Hands a runtime-permission result the home activity received to every pending listener
     * (the activity calls this from its onRequestPermissionsResult).
     */
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val results = PermissionResult.of(permissions, grantResults)
        for (listener in listeners) {
            listener.onRequestPermissionsResult(activity, requestCode, results)
        }
    }

    /** Checks whether the location permission the build asks for is granted. */
    fun hasLocationPermission(): Boolean = hasPermission(locationPermission)

    /** Checks if READ_CALENDAR permission is granted. */
    fun hasCalendarPermission(): Boolean =
        hasPermission(Manifest.permission.READ_CALENDAR)

    companion object

}
