package app.core

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import dralalio.launcher.widget.WidgetEntity

/**
 * What a widget item is made from: its Widget table row, read under the names the widget item
 * uses, plus the provider info the system has for the bound widget (null when the provider is
 * gone).
 */
class HostParams(
    @JvmField val entity: WidgetEntity,
    @JvmField val sizeSource: AppWidgetProviderInfo?,
) {
    constructor(context: Context, entity: WidgetEntity) : this(
        entity,
        AppWidgetManager.getInstance(context)?.getAppWidgetInfo(entity.widgetId),
    )

    /** The row id: the item's id (its key is (name, 1)). */
    val name: Int get() = entity.id.toInt()

    val label: String get() = entity.label

    /** The sort key. */
    val description: String get() = entity.normalizedLabel

    /** The widget's package: the name of the item's user key. */
    val user: String get() = entity.packageName

    /** The serial number of the user the widget belongs to. */
    val findLifecycleOwner: Long get() = entity.user

    val provider: ComponentName get() = ComponentName(entity.packageName, entity.className)

    val flags: Int get() = entity.flags

    /** 0 normal, 1 full width, 2 inside the actions tile. */
    val alignment: Int get() = entity.alignment

    /** The width, stored as a percentage of the row. */
    val widthPercent: Int get() = entity.width

    /** The height, stored in dp. */
    val heightDp: Int get() = entity.height

    /** The columns the provider asks for at least (1 without provider info). */
    val widgetColumns: Int get() = maxOf(1, sizeSource?.targetCellWidth ?: 1)
}
