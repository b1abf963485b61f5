package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs after the set-default card sent the user to the system's home-app setting: while the
 * launcher scope lives it checks, once a second for up to a minute, whether this app became the
 * default, and then takes the card off the home list.
 */
class SetDefaultLauncherJob(
    private val updater: LauncherUpdater,
    private val launcher: CoroutineScope,
    private val item: Any?,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { await() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun await() {
        repeat(60) {
            delay(1000)
            if (LauncherManager.INSTANCE.isDefaultLauncher(updater.context)) {
                updater.eventBus.remove(SuggestionType.SET_DEFAULT_LAUNCHER)
                return
            }
        }
    }
}
