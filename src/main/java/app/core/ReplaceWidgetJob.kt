package app.core

import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The options sheet's "replace" for a widget: a sheet lists the installed widgets, and the chosen
 * one is bound, configured and created in the old one's place (the home page's widget slot when
 * the old one is there); the old widget is then removed. (completion is the decompiled
 * coroutine's slot and is not used.)
 */
class ReplaceWidgetJob(
    private val sheet: AppOptionsSheet,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val host = sheet.host
        WidgetRepository.choose(host, R.string.pref_custom_widget_replace, Replacement(host, sheet.target as ResizableWidgetHost))
    }

    /** Puts the new widget where the old one was and removes the old one. */
    private class Replacement(private val host: LauncherInitializer, private val old: ResizableWidgetHost) :
        WidgetResultListener {
        // The user chose to replace it already.
        override fun shouldConfirm(): Boolean = false

        override fun add(widget: ResizableWidgetHost) {
            if (host.model.widgetSlot.getItem() == old) {
                host.model.widgetSlot.setItem(widget)
            }
            host.getWidgetManager().removeWidget(old)
        }
    }
}
