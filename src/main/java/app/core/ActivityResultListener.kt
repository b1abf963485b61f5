/*
 * Turns one activity result into a resumed coroutine. The boolean passed on is whether the request
 * code matched, and the listener takes itself off the shared pending list before resuming.
 */
package app.core

import android.app.Activity
import android.content.Intent
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

class ActivityResultListener(
    private val hostScope: PermissionRequester,
    private val continuation: CancellableContinuation<Boolean>
) : FontRegistry.ActivityResultListener {

    // Unregisters itself on the first result and reports whether it belonged to request 5403.
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val value = requestCode == 5403
        // This is done before resuming, so no later result can reach this listener and resume the
        // same continuation a second time.
        this.hostScope.permissionState.pendingListeners.remove(this)
        val cont = this.continuation
        cont.resumeWith(Result.success(value))
        return value
    }
}
