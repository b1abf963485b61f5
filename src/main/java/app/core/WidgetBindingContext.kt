package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.os.UserHandle
import core.WidgetDao
import dralalio.launcher.widget.WidgetEntity

/**
 * What creating a widget row needs: the package manager for provider labels, the labeler
 * (user-badged label, user serial), the widget size settings, the search normalizer and the
 * Widget table.
 */
class WidgetBindingContext(
    context: Context,
    userCache: UserCache,
    @JvmField val normalizer: TextNormalizer,
    widgetDao: WidgetDao
) {
    @JvmField val packageManager: PackageManager = context.packageManager
    @JvmField val labeler = Labeler(userCache)
    @JvmField val settings = Settings(context)
    @JvmField val model = Model(widgetDao)

    class Labeler(private val userCache: UserCache) {
        /** The label as shown, badged for a work profile. */
        fun labelFor(label: CharSequence, user: UserHandle): String = userCache.badgeLabel(label.toString(), user)

        /** The serial number the Widget table stores for the user. */
        fun profileIdOf(user: UserHandle): Long = userCache.getSerialNumber(user)
    }

    /** Widget heights are stored in dp (the widget item reads them as heightDp). */
    class Settings(@JvmField val context: Context) {
        /** Pixels per dp: a height in pixels divided by it is the height in dp. */
        val layoutInfo: Float get() = context.resources.displayMetrics.density
    }

    class Model(private val dao: WidgetDao) {
        fun addItem(widget: WidgetEntity) {
            widget.id = dao.insert(widget)
        }

        /** The row id of the newest widget with this label, or null when there is none. */
        fun findId(label: String): Long? = dao.getAll().filter { it.label == label }.maxOfOrNull { it.id }
    }
}
