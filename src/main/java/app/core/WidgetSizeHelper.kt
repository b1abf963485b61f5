package app.core

import android.appwidget.AppWidgetProviderInfo

/**
 * The size limits of one widget item, from the provider info the system has for it: the smallest
 * size the provider allows resizing to (its minimum size when it cannot be resized).
 */
class WidgetSizeHelper(
    private val holder: UserKey,
    private val info: AppWidgetProviderInfo?,
) {
    /** The package of the widget's app. */
    fun getPackageName(): String = info?.provider?.packageName ?: holder.name

    /** Smallest width in pixels, 0 without provider info. */
    val minResizeWidth: Int
        get() = info?.let { if (it.minResizeWidth > 0) it.minResizeWidth else it.minWidth } ?: 0

    /** Smallest height in pixels, 0 without provider info. */
    val minResizeHeight: Int
        get() = info?.let { if (it.minResizeHeight > 0) it.minResizeHeight else it.minHeight } ?: 0
}
