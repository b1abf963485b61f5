package app.core

import dralalio.launcher.ui.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs once the home activity has started: a dialog waiting in the queue is shown now that the
 * home screen is visible (the dialog controller decides whether one may show).
 */
class HomeStartedTask(
    private val activity: HomeActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DialogController(activity, activity.launcher()).showDialog(false)
    }
}
