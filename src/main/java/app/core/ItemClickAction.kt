package app.core

import dralalio.launcher.ui.HomeActivity
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The work of one tap (ItemClickListener): runs the target's action in the home activity's
 * lifecycle scope. [running] holds the target while its action runs and is emptied when it ends,
 * unless a newer tap has put its own target there.
 */
class ItemClickAction(
    private val running: Ref.ObjectRef<Any?>,
    private val target: ClickTarget,
    private val activity: HomeActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        running.element = target
        try {
            target.onClick(activity)
        } finally {
            if (running.element === target) running.element = null
        }
    }
}
