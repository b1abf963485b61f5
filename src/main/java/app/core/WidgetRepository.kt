package app.core

import dralalio.launcher.R
import kotlinx.coroutines.launch

/**
 * The home page's widget slot as the place a chosen widget goes: context is the widget in the
 * slot; a new widget takes the slot once the user agrees to replace the old one, which is then
 * removed.
 */
class WidgetRepository(private val host: LauncherInitializer) : WidgetResultListener {
    val context: ResizableWidgetHost?
        get() = host.model.widgetSlot.getItem() as ResizableWidgetHost?

    override fun shouldConfirm(): Boolean = context != null

    override fun add(widget: ResizableWidgetHost) {
        val old = context
        host.model.widgetSlot.setItem(widget)
        old?.let { host.getWidgetManager().removeWidget(it) }
    }

    /** The slot's chooser: a sheet of the installed widgets; the one chosen is bound into the slot. */
    fun choose() = choose(host, R.string.pref_custom_widget_add, this)

    companion object {
        /** A sheet titled [titleRes] lists the installed widgets; the one chosen is bound and handed to [target]. */
        fun choose(host: LauncherInitializer, titleRes: Int, target: WidgetResultListener) {
            val manager = host.getWidgetManager()
            val choices = manager.getWidgetInfos(null, false, 0)
            host.dialogManager.enqueue<Int> { builder ->
                builder.setTitle(titleRes)
                choices.forEachIndexed { index, widget ->
                    // Mask 8 | 32: no description, no icon; the title is the widget's label.
                    BottomSheetBuilder.`addRadioButton$default`(builder, index, 0, widget.title, 0, null, null, null, false, 40, null)
                }
                BottomSheetBuilder.`setListener$default`(builder, true, false, { chosen: Collection<Int> ->
                    chosen.firstOrNull()?.let { index ->
                        host.launch { manager.addWidget(choices[index], target) }
                    }
                    Unit
                }, 2, null)
            }
        }
    }
}
