package dralalio.launcher.shortcut

import android.appwidget.AppWidgetProviderInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.core.ItemState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills the widget pin dialog: the provider's preview image (its icon when it has none) and its
 * label, read off the main thread and set on the caller's dispatcher. Launched as a coroutine
 * body by WidgetPreviewBinder.
 */
class WidgetPreviewLoader(
    private val imageView: AppCompatImageView,
    private val textView: TextView,
    private val activity: AddItemActivity,
    private val info: AppWidgetProviderInfo?,
    private val host: ItemState,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    constructor(
        imageView: AppCompatImageView,
        textView: TextView,
        activity: AddItemActivity,
        info: AppWidgetProviderInfo?,
        host: ItemState,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(imageView, textView, activity, info, host)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        this::load.startCoroutineUninterceptedOrReturn(completion)

    suspend fun load() {
        val provider = info ?: return
        val density = activity.resources.displayMetrics.densityDpi
        val (label, preview) = withContext(Dispatchers.IO) {
            val label = provider.loadLabel(activity.packageManager)
            val preview = provider.loadPreviewImage(activity, density) ?: provider.loadIcon(activity, density)
            label to preview
        }
        textView.text = label
        imageView.setImageDrawable(preview)
    }
}
