package app.core

import android.content.Context
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import dralalio.launcher.shortcut.ShortcutEntity

/**
 * A pinned app shortcut as the launcher lists it: one row of the Shortcut table. Its key is
 * (row id, type 2); tapping it starts the shortcut through LauncherApps.
 *
 * Flag bits of the row: 1 = listed in the app list, 2 = left out of suggestions, 4 = titled with
 * its app's name.
 */
class ActiveStateItem(app: AppComponent, @JvmField val entity: ShortcutEntity) : LauncherItem(
    app,
    UserKey(app, entity.packageName, entity.userId),
    AddedItem(entity.id, 2),
    entity.label,
    entity.normalizedLabel,
    null,
    0,
    IconRecord.categoryOf(entity.normalizedLabel),
    entity.usage,
    entity.rank,
) {
    @JvmField
    val shortcutId: String = entity.shortcutId

    @JvmField
    val uniqueFlags: Int = entity.flags

    /** The row's shortcut type, which picks the row's layout. */
    @JvmField
    val viewType: Int = entity.type

    /** Listed in the app list (flag 1); an unlisted shortcut is not kept by the model. */
    fun isListed(): Boolean = uniqueFlags and 1 == 1

    /** Shown in the sorted item list: listed and enabled. */
    fun isVisible(): Boolean = isListed() && isEnabled()

    /** Takes part in suggestions unless flag 2 is set. */
    fun isActive(): Boolean = uniqueFlags and 2 == 0

    /** In the app list only: listed, but left out of suggestions and feeds (flag 2). */
    fun isInAppListOnly(): Boolean = isListed() && !isActive()

    /** A stored row: the workspace model keeps it. */
    override val isPersistable: Boolean
        get() = true

    /** A shortcut has no pop-up of its own to edit. */
    fun canEditPopUp(): Boolean = false

    /** The label of the app the shortcut belongs to, or its package name when that is gone. */
    val appName: String
        get() = try {
            val pm = context.packageManager
            pm.getApplicationLabel(pm.getApplicationInfo(entity.packageName, 0)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            entity.packageName
        }

    override fun createDefaultIcon(context: Context): Drawable? {
        val bytes = entity.icon ?: return null
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        return BitmapDrawable(context.resources, bitmap)
    }

    override fun bindView(appContext: LauncherInitializer, view: View?, listItem: ListItem?, bundle: Bundle?) {
        val bounds = view?.let {
            val pos = IntArray(2)
            it.getLocationOnScreen(pos)
            Rect(pos[0], pos[1], pos[0] + it.width, pos[1] + it.height)
        }
        val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
        try {
            launcherApps.startShortcut(entity.packageName, shortcutId, bounds, bundle, holder.user)
        } catch (e: SecurityException) {
            // Only the default home app may start shortcuts.
            dialogManager.show(builder = ShortcutNotDefaultDialog)
        }
    }
}
