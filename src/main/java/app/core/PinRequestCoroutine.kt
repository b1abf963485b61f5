package app.core

import android.content.pm.LauncherApps
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * Runs after a shortcut pin request was accepted: the shortcuts of the request's package are read
 * again, so the newly pinned one is stored and added to the home model like any pinned shortcut.
 * Launched as a coroutine body (the continuation argument of the Java form is unused).
 */
class PinRequestCoroutine(
    private val handler: PinRequestHandler,
    private val request: LauncherApps.PinItemRequest,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    constructor(
        handler: PinRequestHandler,
        request: LauncherApps.PinItemRequest,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(handler, request)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        this::pin.startCoroutineUninterceptedOrReturn(completion)

    suspend fun pin() {
        val info = request.shortcutInfo ?: return
        val services = serviceComponent()
        val loader = GlobalContext.get().get<ShortcutLoader>()
        val serial = services.userCache.getSerialNumber(info.userHandle)
        ShortcutUpdater(services, loader, listOf(VersionedKey(info.`package`, serial)), false, false)
            .updateShortcuts()
    }

    companion object {
        /** The running service component; the first use builds it (it registers itself in Koin). */
        @JvmStatic
        fun serviceComponent(): ServiceComponent =
            GlobalContext.get().getOrNull<ServiceComponent>() ?: ServiceComponent()
    }
}
