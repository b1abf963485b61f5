package app.core

import core.AppDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes imported launch counts into the App table's usage column, for every stored activity of
 * the entry's package. [overwrite] replaces the stored count, else it is added to; entries with
 * no launches are left out unless [includeUnused].
 */
class UsageImporter(
    private val initializer: LauncherInitializer,
    private val apps: AppDao,
    private val entries: List<UsageEntry>,
    private val overwrite: Boolean,
    private val includeUnused: Boolean,
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        val counts = HashMap<String, Int>()
        for (entry in entries) {
            if (entry.launchCount <= 0 && !includeUnused) continue
            counts[entry.packageName] = (counts[entry.packageName] ?: 0) + entry.launchCount
        }
        for (app in apps.getAll()) {
            val count = counts[app.packageName] ?: continue
            app.usage = if (overwrite) count else app.usage + count
            apps.insert(app)
        }
    }
}
