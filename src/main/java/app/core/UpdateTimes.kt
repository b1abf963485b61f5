package app.core

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import org.koin.core.context.GlobalContext

/** When the App table was last due to be read anew as a whole. */
object UpdateTimes {
    const val KEY = "dralalio.launcher.key.LAST_UPDATED_DB_TIME"

    /**
     * The launcher's own last install or update time, saved under [KEY]: rows written before it
     * were made by an older version and are read anew once.
     */
    @JvmStatic
    fun readUpdateTime(pref: SharedPreferences): Long {
        val context: Context = GlobalContext.get().get()
        val time = try {
            context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            0L
        }
        pref.edit().putLong(KEY, time).apply()
        return time
    }
}
