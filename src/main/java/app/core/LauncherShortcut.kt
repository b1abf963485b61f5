package app.core

import android.content.res.Resources

/** A shortcut as the icon loader sees it: whose it is, and where its icon resource lives. */
interface LauncherShortcut {
    /** Serial number of the shortcut's user profile. */
    fun user(): Long

    /** The resources of the package that publishes the shortcut. */
    val resources: Resources

    /** The icon's resource id in [resources]. */
    val iconRes: Int
}
