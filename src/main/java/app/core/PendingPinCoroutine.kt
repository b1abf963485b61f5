package app.core

import android.appwidget.AppWidgetManager
import android.os.Bundle
import dralalio.launcher.shortcut.AddItemActivity
import dralalio.launcher.widget.WidgetManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * The widget pin confirmed in AddItemActivity: binds (and if needed configures) the requested
 * provider's widget, adds it to the home model, hands its id back through the request, then ends
 * the activity. The activity is the replace condition: a request that turned invalid meanwhile
 * cancels the widget.
 */
class PendingPinCoroutine(
    private val activity: AddItemActivity,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    constructor(
        activity: AddItemActivity,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(activity)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        this::pin.startCoroutineUninterceptedOrReturn(completion)

    suspend fun pin() {
        try {
            val request = activity.pinRequest ?: return
            val info = request.getAppWidgetProviderInfo(activity) ?: return
            val app = PinRequestCoroutine.serviceComponent()
            val manager = GlobalContext.get().getOrNull<WidgetManager>() ?: WidgetManager(app)
            // The widget goes to the home model only (createWidget commits it); no slot is replaced.
            val target = object : WidgetResultListener {
                override fun shouldConfirm(): Boolean = false
                override fun add(widget: ResizableWidgetHost) {}
            }
            val widget = manager.addWidget(WidgetItem(app, 0, info), target, activity.pendingBundle, true, activity)
                ?: return
            request.accept(Bundle().apply { putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.widgetId) })
        } finally {
            activity.finish()
        }
    }
}
