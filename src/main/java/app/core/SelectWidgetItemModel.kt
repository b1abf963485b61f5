package app.core

import android.graphics.drawable.Drawable

/**
 * What an entry row shows: its icon, its label and, optionally, an action icon at the row's end.
 */
class SelectWidgetItemModel(
    @JvmField val icon: Drawable?,
    @JvmField val label: CharSequence,
    @JvmField val actionIcon: Drawable? = null,
)
