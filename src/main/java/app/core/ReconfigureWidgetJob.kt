package app.core

import dralalio.launcher.R
import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The options sheet's "reconfigure" for a widget: opens the widget's own configure screen from the
 * home activity and waits for it to close; a widget that cannot be configured shows an error.
 * (completion is the decompiled coroutine's slot and is not used.)
 */
class ReconfigureWidgetJob(
    private val sheet: AppOptionsSheet,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val widget = sheet.target as ResizableWidgetHost
        try {
            sheet.host.getWidgetManager().configureWidget(widget.widgetId)
        } catch (e: WidgetManager.WidgetCreationException) {
            ToastUtils.showToast(sheet.context, R.string.error_unknown, sheet.context, 0)
        }
    }
}
