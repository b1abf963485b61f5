package app.core

import android.appwidget.AppWidgetManager
import android.view.ViewGroup
import dralalio.launcher.R

/**
 * The home page's widget row: it hosts the view of the widget placed on the home page. height is
 * the row's height in pixels while the widget takes the clock's place, 0 for the widget's own
 * height.
 */
class WidgetRow(
    private val launcher: LauncherInitializer,
    val widget: WidgetLauncherItem,
    val height: Int,
) : ListItem(launcher, R.layout.home_widget, ID) {
    override fun bind(holder: ReusableViewHolder) {
        val container = holder.view as? ViewGroup ?: return
        val widgetId = widget.entity.widgetId
        val info = AppWidgetManager.getInstance(launcher.context).getAppWidgetInfo(widgetId)
        val hostView = launcher.widgetManager.appWidgetHost.createView(launcher.context, widgetId, info)
        container.removeAllViews()
        container.addView(hostView)
        if (height > 0) {
            container.layoutParams?.let {
                it.height = height
                container.layoutParams = it
            }
        }
        widget.applyWidgetLayout(container, hostView, false)
    }

    override fun areContentsTheSame(other: ListItem): Boolean =
        other is WidgetRow && other.widget == widget && other.height == height

    override fun equals(other: Any?): Boolean = other is WidgetRow

    override fun hashCode(): Int = ID.toInt()

    override fun key(): Enum<*> = HomeRowKind.WIDGET

    companion object {
        const val ID = 2L
    }
}
