/*
 * Loads a launcher shortcut's icon, badges it for the shortcut's user and shows it in an image
 * view. The class also acts as a two-argument function taking a scope and a continuation, so it
 * can be launched as a coroutine body. Its invoke runs load directly with the given completion.
 */
package dralalio.launcher.shortcut

import androidx.appcompat.widget.AppCompatImageView
import app.core.ItemState
import app.core.LauncherShortcut
import app.core.createBadgedIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.Context
import android.os.UserManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class ShortcutIconLoader(
    private val imageView: AppCompatImageView,
    private val host: ItemState,
    private val shortcut: LauncherShortcut,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    suspend fun load() {
        // The user lookup, the drawable load and the badging run on Dispatchers.IO.
        // setImageDrawable runs after withContext returns, back on the caller's dispatcher.
        val drawable = withContext(Dispatchers.IO) {
            val shortcutUserHandle = (host.context.getSystemService(Context.USER_SERVICE) as UserManager).getUserForSerialNumber(shortcut.user())
            // Density 0 asks for the current configuration's density, and the !! turns a null
            // drawable into a NullPointerException that ends load.
            val unbadgedIcon = shortcut.resources.getDrawableForDensity(shortcut.iconRes, 0)
            host.context.createBadgedIcon(unbadgedIcon!!, shortcutUserHandle)
        }

        imageView.setImageDrawable(drawable)
    }

    /** The form the preview binder launches: a coroutine body (its continuation argument is unused). */
    constructor(
        imageView: AppCompatImageView,
        host: ItemState,
        shortcut: LauncherShortcut,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(imageView, host, shortcut)

    /**
     * Runs load in the calling thread and returns COROUTINE_SUSPENDED if it suspends, otherwise
     * its result; the scope argument is ignored.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        this::load.startCoroutineUninterceptedOrReturn(completion)
}
