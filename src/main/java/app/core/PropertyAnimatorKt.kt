@file:JvmName("PropertyAnimatorKt")

package app.core

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Suspends until the running spring has ended; returns at once when none runs. */
suspend fun PropertyAnimator.awaitSpringEnd() {
    if (!isRunning) return
    suspendCancellableCoroutine<Unit> { cont ->
        addEndListener { if (cont.isActive) cont.resume(Unit) }
    }
}

/** Waits for the spring started by the last target to come to rest. */
suspend fun PropertyAnimator.springAndWait() = awaitSpringEnd()
