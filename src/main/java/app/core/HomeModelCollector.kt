package app.core

import dralalio.launcher.ui.HomeActivity

/**
 * Collects the home model's signals and hands them to [ModelEventHandler].
 */

suspend fun HomeModelCollector(activity: HomeActivity) {
    // This suspends until signals completes; cancelling the calling coroutine stops collection.
    activity.launcher().homeRestarter.commands.collect(ModelEventHandler(activity))
}
