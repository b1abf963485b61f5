package app.core

import dralalio.launcher.model.HomeAction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * After a reset from another page, stops any scroll still running in the list so the jump to
 * the top is not undone by a fling.
 */
class HomeResetTask(
    private val handler: HomeButtonHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.launcher.homeRestarter.events.emit(HomeAction.SCROLL_RECYCLER_VIEW_CANCEL)
    }
}
