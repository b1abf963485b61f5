package app.core

import dralalio.launcher.model.HomeAction
import dralalio.launcher.ui.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the home model's events for the life of the activity and applies them to the list
 * and the status bar.
 */
class HomeEventCollector(
    private val activity: HomeActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.launcher().homeRestarter.events.collect { action -> apply(action) }
    }

    private fun apply(action: HomeAction) {
        val list = activity.getSearchHolder().recyclerView
        when (action) {
            HomeAction.SCROLL_TO_TOP -> list.scrollToPosition(0)
            HomeAction.SMOOTH_SCROLL_TO_TOP -> list.smoothScrollToPosition(0)
            HomeAction.SCROLL_CANCEL, HomeAction.SCROLL_RECYCLER_VIEW_CANCEL -> list.stopScroll()
            HomeAction.BLOCK_TOUCH_INTERCEPTION -> list.parent?.requestDisallowInterceptTouchEvent(true)
            HomeAction.ALLOW_TOUCH_INTERCEPTION -> list.parent?.requestDisallowInterceptTouchEvent(false)
            // A peek shows the hidden status bar until the finger moves back up.
            HomeAction.PEEK_STATUS_BAR -> if (activity.statusBarHidden) activity.showSystemBars()
            HomeAction.HIDE_STATUS_BAR -> if (activity.statusBarHidden) activity.applyStatusBarHidden(true)
            // The item info sheet scrolls to its own item; the list has nothing to do.
            HomeAction.SCROLL_TO_ITEM_INFO -> {}
        }
    }
}
