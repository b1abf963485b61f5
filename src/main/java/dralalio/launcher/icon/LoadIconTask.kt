/*
 * Loads an icon pack's app icon and shows it. It implements the (scope, continuation) function
 * shape of a coroutine body, so it can be passed where such a lambda is expected.
 */
package dralalio.launcher.icon

import android.content.pm.ApplicationInfo
import androidx.appcompat.widget.AppCompatImageView
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads an icon pack's app icon on the IO dispatcher and shows it in the dialog's image view. */
class LoadIconTask(
    private val imageView: AppCompatImageView,
    private val appInfo: ApplicationInfo,
    private val activity: ApplyIconPackActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    suspend fun load() {
        // The icon is decoded on the IO dispatcher. The view is set after withContext returns to
        // the caller's context, so the coroutine must be launched on the main thread.
        val icon = withContext(Dispatchers.IO) { appInfo.loadIcon(activity.packageManager) }
        imageView.setImageDrawable(icon)
    }

    /**
     * Ignores the scope and runs load in the given continuation. This returns COROUTINE_SUSPENDED
     * while loading, or load's result if it did not suspend.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        this::load.startCoroutineUninterceptedOrReturn(completion)
}
