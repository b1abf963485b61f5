package app.core

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine LaunchOnLock starts: the root lock's enabling (LockScreenSupport.enableWithRoot). */
class LaunchBody(
    private val support: LockScreenSupport,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = support.enableWithRoot()
}
