package app.core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import dralalio.launcher.app.AppEntity
import java.util.Locale

/**
 * An installed app as the launcher lists it: one row of the App table (a launcher activity of one
 * user). Its key is (row id, type 0); tapping it starts the activity.
 */
class IconRecord(app: AppComponent, @JvmField val entry: AppEntity) : LauncherItem(
    app,
    UserKey(app, entry.packageName, entry.user),
    AddedItem(entry.id.toInt(), 0),
    entry.label,
    entry.normalizedLabel,
    null,
    0,
    categoryOf(entry.normalizedLabel),
    entry.usage,
    entry.rank,
) {
    /** The activity and the user serial it runs for. */
    data class AppInfo(val component: ComponentName, val user: Long)

    @JvmField
    val id: Int = entry.id.toInt()

    @JvmField
    val info = AppInfo(ComponentName(entry.packageName, entry.className), entry.user)

    /** The component that provides this item. */
    val provider: AppInfo
        get() = info

    @JvmField
    val flags: Long = entry.flags.toLong()

    @JvmField
    val launchIntent: Lazy<Intent?> = lazy {
        Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setComponent(info.component)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
    }

    /** Whether the app came with the system (it can then be disabled but not uninstalled). */
    val isSystemApp: Boolean by lazy {
        try {
            val appInfo = context.packageManager.getApplicationInfo(entry.packageName, 0)
            appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** An app whose activity went missing (flags 0x100 and 0x200) is not shown. */
    override fun isEnabled(): Boolean = flags and 0x300L == 0L

    override val isPinnable: Boolean
        get() = true

    override fun createDefaultIcon(context: Context): Drawable? {
        // The icon saved with the row comes first; without one the activity's own icon is used.
        val bytes = entry.icon
        if (bytes != null && bytes.isNotEmpty()) {
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            if (bitmap != null) return BitmapDrawable(context.resources, bitmap)
        }
        return try {
            context.packageManager.getActivityIcon(info.component)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /** Starts the app, opening from the tapped view when there is one. */
    override fun bindView(appContext: LauncherInitializer, view: View?, listItem: ListItem?, bundle: Bundle?) {
        val intent = launchIntent.value ?: return
        if (view != null) {
            val pos = IntArray(2)
            view.getLocationOnScreen(pos)
            intent.sourceBounds = android.graphics.Rect(pos[0], pos[1], pos[0] + view.width, pos[1] + view.height)
        }
        context.startActivity(intent, bundle)
    }

    /** The options sheet's "app info": the system's details screen of the app. */
    override fun onPrepareView(appContext: LauncherInitializer, rect: android.graphics.Rect?, bundle: Bundle?) {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(android.net.Uri.fromParts("package", entry.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.sourceBounds = rect
        context.startActivity(intent, bundle)
    }

    /** The options sheet's "uninstall": the system's uninstall screen of the app, for its user. */
    override fun onAttach(appContext: LauncherInitializer) {
        val intent = Intent(Intent.ACTION_DELETE, android.net.Uri.fromParts("package", entry.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        holder.user?.let { intent.putExtra(Intent.EXTRA_USER, it) }
        context.startActivity(intent)
    }

    companion object {
        /** Apps are grouped by the first letter of their label. */
        @JvmStatic
        fun categoryOf(label: String): ItemCategory {
            val first = label.trim().firstOrNull() ?: return ItemCategory.DEFAULT_CATEGORY
            val letter = if (first.isLetter()) first.toString().uppercase(Locale.ROOT) else "#"
            return ItemCategory(0, letter)
        }
    }
}
