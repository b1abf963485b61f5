package app.core

import android.content.Context
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.content.res.Resources
import android.os.UserManager

/**
 * The shortcut of a pin request, for the confirm dialog's preview. Its icon is the publishing
 * app's icon resource; its user is the request's profile.
 */
class ShortcutPreviewModel(
    @JvmField val item: ItemInfo,
    @JvmField val launcherApps: LauncherApps,
    @JvmField val info: ShortcutInfo,
) : LauncherShortcut {
    private val context: Context get() = item.context

    override fun user(): Long =
        (context.getSystemService(Context.USER_SERVICE) as UserManager).getSerialNumberForUser(info.userHandle)

    override val resources: Resources
        get() = context.packageManager.getResourcesForApplication(info.`package`)

    override val iconRes: Int
        get() = context.packageManager.getApplicationInfo(info.`package`, 0).icon

    /** The long label when the app gives one, else the short label. */
    val label: CharSequence
        get() = info.longLabel?.takeIf { it.isNotEmpty() } ?: info.shortLabel ?: ""
}
