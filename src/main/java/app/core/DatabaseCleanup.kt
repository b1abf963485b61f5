package app.core

import android.text.format.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The 30-day database cleanup: deletes screen-time periods older than the 30 days the usage
 * report reads, then records the time (LAST_AUTO_CLEANUP_DB_TIME). Starts on construction and
 * runs in the background.
 */
class DatabaseCleanup : KoinComponent {
    init {
        val dependencies = get<AppDependencies>()
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val now = System.currentTimeMillis()
            dependencies.database.openHelper.writableDatabase
                .delete("Activity", "start_time < ?", arrayOf<Any>(now - DateUtils.DAY_IN_MILLIS * 30))
            dependencies.preferences.edit().putLong(KEY_LAST_CLEANUP, now).apply()
        }
    }

    companion object {
        const val KEY_LAST_CLEANUP = "dralalio.launcher.key.LAST_AUTO_CLEANUP_DB_TIME"
    }
}
