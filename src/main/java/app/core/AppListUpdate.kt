package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import dralalio.launcher.app.AppEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import java.io.ByteArrayOutputStream

/**
 * Brings the App table and the workspace model up to date for the given packages (package name
 * and user serial), as AppChangeChecker decided: [op] 1 reads their launcher activities anew, 2
 * marks their rows missing (flag 0x100), 3 hidden (0x200), 4 removes them. Rows of 2 and 3 have
 * their last_updated_date set to now, which starts their 3- and 14-day grace periods.
 */
suspend fun updateAppTable(loader: ShortcutLoader, keys: KeyList<VersionedKey>, op: Int) {
    val koin = GlobalContext.get()
    val app: AppComponent = koin.get()
    val model: WorkspaceModel = koin.get()
    val userCache: UserCache = koin.get()
    val dao = app.database.appDao()
    val changed = ArrayList<AppEntity>()
    val removed = ArrayList<AppEntity>()
    withContext(Dispatchers.IO) {
        val entries = AppInfoLoader(koin.get<ServiceComponent>(), -1L)
        val rows = dao.getAll()
        val now = System.currentTimeMillis()
        for (key in keys) {
            val stored = rows.filter { it.packageName == key.key && it.user == key.version }
            val handle = userCache.getUserForSerialNumber(key.version)
            val activities = if (handle == null) emptyList() else
                loader.loadActivities(handle).filter { it.componentName.packageName == key.key }
            // The keys name packages: only rows whose activity is not installed are marked or removed.
            val installed = activities.map { it.componentName.className }.toSet()
            val missing = stored.filter { it.className !in installed }
            when (op) {
                1 -> {
                    for (info in activities) {
                        val old = stored.firstOrNull { it.className == info.componentName.className }
                        // A new app's entry comes from createEntry; a stored one's is refreshed,
                        // keeping its chosen icon (0x40), user flags and launch count.
                        val entity = entries.refreshEntry(info, old, false)
                        entity.id = old?.id ?: 0L
                        entity.id = dao.insert(entity)
                        changed.add(entity)
                    }
                }
                2, 3 -> for (row in missing) {
                    row.flags = if (op == 2) row.flags or 0x100 else (row.flags and 0x100.inv()) or 0x200
                    row.lastUpdatedDate = now
                    // No installed version is -1, so the check reads the app anew when it is back.
                    row.versionCode = -1L
                    dao.insert(row)
                    changed.add(row)
                }
                4 -> removed.addAll(missing)
            }
        }
    }
    model.loadItems { changes ->
        for (row in changed) changes.commit(IconRecord(app, row))
        for (row in removed) changes.addItem(AddedItem(row.id.toInt(), 0), false)
    }
}

/** The icon as stored in the App table: drawn at its own size, PNG-encoded. */
fun iconBytes(icon: Drawable?): ByteArray {
    if (icon == null) return ByteArray(0)
    val width = icon.intrinsicWidth.coerceAtLeast(1)
    val height = icon.intrinsicHeight.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    icon.setBounds(0, 0, width, height)
    icon.draw(Canvas(bitmap))
    val out = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
    return out.toByteArray()
}
