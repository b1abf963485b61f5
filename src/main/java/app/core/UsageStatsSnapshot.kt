package app.core

import android.content.Context
import android.content.pm.PackageManager

/**
 * Category bits known for packages beyond the ones they declare (AppInfoLoader.createEntry). No
 * source of such bits is in the build yet, so every package adds none.
 */
class UsageStatsSnapshot(context: Context, packageManager: PackageManager) {
    @JvmField
    val packageCategories: Lazy<Map<String, Long>> = lazy { emptyMap<String, Long>() }
}
