package app.core

import android.content.pm.LauncherApps
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import java.io.ByteArrayOutputStream
import dralalio.launcher.shortcut.ShortcutEntity as StoredShortcut

/**
 * Makes the Shortcut table's rows from app shortcuts as LauncherApps reports them, and carries a
 * stored row's own data (row id, usage, the user's label and flags) over to a new one.
 */
class ShortcutEntityFactory(private val app: AppComponent) {
    private val launcherApps = app.context.getSystemService(LauncherApps::class.java)
    private val normalizer = TextNormalizer()

    /**
     * The row of [shortcut], listed (flag 1) when it is pinned. With [badged] its icon is stored
     * with the user's badge (the unbadged one goes to icon_not_badged); a [label] replaces its own.
     */
    fun create(shortcut: SystemShortcut, badged: Boolean, label: CharSequence? = null): StoredShortcut {
        val info = shortcut.info
        val own = info.shortLabel ?: info.longLabel ?: info.id
        val title = (label ?: own).toString()
        val plain = icon { launcherApps.getShortcutIconDrawable(info, 0) }
        val icon = if (badged) icon { launcherApps.getShortcutBadgedIconDrawable(info, 0) } else plain
        return StoredShortcut(
            0, info.`package`, info.activity?.className, shortcut.userId(), info.id,
            info.intents?.joinToString("\n") { it.toUri(0) } ?: "",
            info.categories?.joinToString(",") ?: "", title, own.toString(), normalizer.normalize(title),
            if (info.isPinned) 1 else 0, plain, 0, info.lastChangedTimestamp, 0, 0, 0, 0, null,
            info.longLabel?.toString(), info.rank, icon, plain, 0,
        )
    }

    /**
     * Gives [new] what belongs to the stored row [old]: its row id, usage, app links, colour, the
     * user's flags (2 and 4; flag 1 follows the pin state) and a label the user chose.
     */
    fun merge(old: StoredShortcut, new: StoredShortcut) {
        new.id = old.id
        new.usage = old.usage
        new.type = old.type
        new.appId = old.appId
        new.fallbackAppId = old.fallbackAppId
        new.iconColor = old.iconColor
        new.flags = (old.flags and 1.inv()) or (new.flags and 1)
        if (old.label != old.originalLabel) {
            new.label = old.label
            new.normalizedLabel = old.normalizedLabel
        }
    }

    private inline fun icon(load: () -> Drawable?): ByteArray? {
        val drawable = try {
            load()
        } catch (e: RuntimeException) {
            // Not the default home app, or the shortcut is gone.
            null
        } ?: return null
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }
}
