package app.core

import dralalio.launcher.R
import org.koin.mp.KoinPlatform

/**
 * The removal dialog that a dialog entry's long press opens, for the presenter's widget (item):
 * on yes the widget leaves the home slot, when it is there, and the widget host.
 */
class RemovalDialogSpec(private val presenter: LauncherItem, private val item: LauncherItem) : (DialogConfigBuilder) -> Unit {
    override fun invoke(builder: DialogConfigBuilder) {
        builder.title = presenter.title
        builder.iconLoader = IconLoader(presenter, null)
        builder.message = builder.context.getString(R.string.dialog_remove_widget)
        builder.setPositiveButton(R.string.button_okay) { _, _ ->
            val widget = item as? ResizableWidgetHost
            if (widget != null) {
                val app = KoinPlatform.getKoin().get<LauncherInitializer>()
                if (app.model.widgetSlot.getItem() == widget) app.model.widgetSlot.setItem(null)
                app.widgetManager.removeWidget(widget)
            }
        }
        builder.setNegativeButton(R.string.button_cancel, null)
    }
}
