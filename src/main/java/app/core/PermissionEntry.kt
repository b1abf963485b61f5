package app.core

import android.app.Activity
import androidx.core.app.ActivityCompat
import dralalio.launcher.model.PermissionStatus
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * A pending [PermissionChecker.requestPermission]: waits for the result of request 5406 that
 * names its permission, leaves the checker's listeners and resumes the request with the outcome.
 * A denial after which the system no longer shows the prompt counts as DENIED_FOREVER.
 */
class PermissionEntry(
    private val checker: PermissionChecker,
    private val permission: String,
    private val continuation: CancellableContinuation<PermissionStatus>
) : LocationListener {
    override fun onRequestPermissionsResult(activity: Activity, requestCode: Int, results: Array<PermissionResult>) {
        if (requestCode != 5406) return
        val result = results.firstOrNull { it.permission == permission } ?: return
        checker.listeners.remove(this)
        if (!continuation.isActive) return
        val status = when {
            result.isGranted -> PermissionStatus.GRANTED
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> PermissionStatus.DENIED_ONCE
            else -> PermissionStatus.DENIED_FOREVER
        }
        continuation.resume(status)
    }
}
