package app.core

import dralalio.launcher.model.HomeSignal
import dralalio.launcher.ui.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the home model's signals for the life of the activity: a recreate request recreates
 * the home activity (theme or layout settings changed).
 */
class HomeStateCollector(
    private val activity: HomeActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.launcher().homeRestarter.commands.collect { signal ->
            when (signal) {
                HomeSignal.RECREATE_HOME_ACTIVITY -> activity.recreate()
                else -> {}
            }
        }
    }
}
