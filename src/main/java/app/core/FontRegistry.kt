package app.core

import android.app.Activity
import android.content.Intent
import dralalio.launcher.model.HomeAction
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.model.HomeSignal
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

open class FontRegistry(
) {
    companion object

    /**
     * Emit suspends only when subscribers exist and one slow subscriber leaves the single buffer
     * slot full; with no subscribers the action is not kept.
     */
    @JvmField
    val events = MutableSharedFlow<HomeAction>(extraBufferCapacity = 1)
    /** Rows of the home list to scroll to (the home activity collects them). */
    @JvmField
    val scrollRequests = MutableSharedFlow<Int>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * With one buffer slot and DROP_OLDEST, emit never suspends; a second signal sent before
     * collectors take the first replaces it, so repeated recreate requests collapse into one.
     */
    val commands = MutableSharedFlow<HomeSignal>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val homeRecreating = MutableStateFlow(false)
    @JvmField
    val lifecycleCallbacks = HomeActivityLifecycleCallbacks()

    /**
     * Listeners waiting for an activity result with a specific request code.
     */
    val pendingListeners = ArrayList<ActivityResultListener>()

    interface ActivityResultListener {
        fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean
    }

    /** The home activity's one-shot state, for callers that read it through a getter. */
    fun getReferenceState(): ReferenceState<(WeakReference<LocationHost>) -> Unit> = referenceState

    class ActivityResultData(val resultCode: Int, val resultIntent: Intent?)

    fun requestHomeRecreate(scope: CoroutineScope) {
        /**
         * Emitting in a launched coroutine lets a non-suspending caller request the recreate.
         */
        scope.launch {
            commands.emit(HomeSignal.RECREATE_HOME_ACTIVITY)
        }
    }

    // --- Suspending APIs ---

    /**
     * Suspends until an activity result for the given request code is received.
     * Returns null if the result is not received within ten minutes.
     */
    suspend fun awaitHomeResult(requestCode: Int): ActivityResultData? {

        // 600000 ms is ten minutes. On timeout the continuation is cancelled, the cancellation
        // handler below drops the listener, and null is returned.
        return withTimeoutOrNull(600000L) {
            suspendCancellableCoroutine { pl ->
                val listener = PendingResultListener(
                    requestCode,
                    this@FontRegistry,
                    pl
                )
                if (!pendingListeners.contains(listener)) {
                    pendingListeners.add(listener)
                }

                // Clean up listener if the suspending scope is cancelled (e.g., if timeout occurs)
                pl.invokeOnCancellation {
                    pendingListeners.remove(listener)
                }
            }
        }
    }

    /**
     * Hands an activity result the home activity received to the waiting listeners, until one
     * takes it (the activity calls this from its onActivityResult).
     */
    fun dispatchActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        for (listener in ArrayList(pendingListeners)) {
            if (listener.onActivityResult(activity, requestCode, resultCode, data)) break
        }
    }

    private class PendingResultListener(
        private val requestCode: Int,
        private val registry: FontRegistry,
        private val continuation: CancellableContinuation<ActivityResultData>
    ) : ActivityResultListener {
        override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            // A false return leaves a result with another request code for the other listeners to
            // match.
            if (requestCode == this.requestCode) {
                // Removed before resuming, so a later result with the same request code cannot
                // resume this continuation a second time.
                registry.pendingListeners.remove(this)
                continuation.resume(ActivityResultData(resultCode, data))
                return true
            }
            return false
        }
    }


    @JvmField val referenceState = ReferenceState<(WeakReference<LocationHost>) -> Unit>()


    /**
     * Suspends the caller until the home activity reference is delivered, waiting at most one second.
     * @return The WeakReference delivered within the timeout, otherwise a reference to null.
     */
    suspend fun fetchHomeActivityRef(): WeakReference<LocationHost> {
        return withTimeoutOrNull(1000L) {
            suspendCancellableCoroutine<WeakReference<LocationHost>> { cont ->

                referenceState.ready.set(true)

                // The callback resumes the caller with the delivered reference.
                referenceState.register { reference ->
                    cont.resume(reference)
                }
            }
        } ?: WeakReference(null) // If timeout occurs, return a WeakReference to null.
    }
}
