package app.core

import kotlinx.coroutines.CoroutineScope

/**
 * Work that a view's click starts in the task scope (ViewLaunchFunction launches a LaunchBlock
 * that runs it). Nothing in the app creates one yet.
 */
abstract class LaunchScope(@JvmField val task: CoroutineScope) {
    abstract suspend fun run()
}
