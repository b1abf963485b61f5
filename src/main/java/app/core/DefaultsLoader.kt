package app.core

import android.content.pm.PackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes the settings a fresh install has no value for yet: the first start time, read from the
 * install date (LauncherUpdater counts its prompts from it).
 */
class DefaultsLoader(private val initializer: LauncherInitializer) {
    suspend fun load() {
        val preferences = initializer.preferences
        if (preferences.contains(KEY_FIRST_START_TIME)) return
        val firstStart = withContext(Dispatchers.IO) {
            try {
                initializer.context.packageManager
                    .getPackageInfo(initializer.context.packageName, 0).firstInstallTime
            } catch (e: PackageManager.NameNotFoundException) {
                System.currentTimeMillis()
            }
        }
        preferences.edit().putLong(KEY_FIRST_START_TIME, firstStart).apply()
    }

    companion object {
        const val KEY_FIRST_START_TIME = "dralalio.launcher.key.FIRST_START_TIME"
    }
}
