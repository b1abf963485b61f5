package app.core

import android.view.View
import dralalio.launcher.R

/**
 * The options sheet's "fill screen" dialog for a widget: confirming makes the widget span the
 * whole width (alignment 1) or, when it does already, puts it back to its plain place (0). The
 * widget's stored row takes the new alignment and the model reloads it.
 */
class WidgetFillAction(
    private val fillsScreen: Boolean,
    private val widget: ResizableWidgetHost
) : (DialogConfigBuilder) -> Unit {
    override fun invoke(builder: DialogConfigBuilder) {
        builder.setTitle(R.string.app_options_widget_fill_screen)
        // The confirm button reuses the title string.
        builder.setPositiveButton(R.string.app_options_widget_fill_screen) { _: ItemState, _: View ->
            widget.screen.getWidgetManager().updateWidget(widget, flags = if (fillsScreen) 0 else 1)
        }
        builder.setNegativeButton(R.string.button_cancel, null)
    }
}
