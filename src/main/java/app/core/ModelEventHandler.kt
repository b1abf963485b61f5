package app.core

import dralalio.launcher.model.HomeSignal
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Model event handler for HomeActivity.
 *
 * Refreshes the activity when the READY signal arrives; other signals are ignored.
 *
 * @see HomeActivity
 * @see HomeSignal
 */

internal class ModelEventHandler(private val activity: HomeActivity) : FlowCollector<HomeSignal> {
    override suspend fun emit(value: HomeSignal) {
        when (value) {
            // refresh runs in the collecting coroutine, so the next signal is not handled until
            // refresh returns.
            HomeSignal.READY -> activity.refresh()
            else -> {}
        }
    }
}
