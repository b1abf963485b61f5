/*
 * Reconciles the stored App rows with the launcher activities currently installed, then passes the
 * differences to the ShortcutLoader. Work starts at construction. On the IO dispatcher, the check
 * sorts each key into one of four sets: insert-or-replace, remove, disable or hide. It also notes
 * whether any rows were skipped because external storage was not mounted. Afterwards the sets go
 * to appModel.update in this order: remove, disable, insert-or-replace, hide. CheckResult carries
 * the sets out of the IO block, and toKeys turns each set into package-and-user keys.
 */
package app.core

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppChangeChecker(
        val app: AppComponent,
        val appModel: ShortcutLoader
) {
    /** The check; it ends once the App table and the model are brought in line. */
    val job: Job

    init {
        // The coroutine starts as soon as the object is built, so callers wait on job instead of
        // calling a start method.
        job = app.launch {
            val bps = withContext(Dispatchers.IO) {
                val c: Context = app.context
                val pm: PackageManager = c.packageManager
                // whether removable external storage is mounted right now
                val sdCardReady = try {
                    if (Environment.isExternalStorageRemovable()) {
                        Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
                    } else {
                        val removableDir = c.getExternalFilesDirs(null)
                                ?.firstOrNull { it != null && Environment.isExternalStorageRemovable(it) }
                        removableDir != null
                                && Environment.getExternalStorageState(removableDir) == Environment.MEDIA_MOUNTED
                    }
                } catch (ex: Exception) {
                    ex.logError()
                    false
                }
                var pendingExternal = false

                val pref = app.preferences
                // A stored value of 0 means no time was saved, so the time from UpdateTimes is
                // used instead.
                var lastUpdated = pref.getLong("dralalio.launcher.key.LAST_UPDATED_DB_TIME", 0)
                if (lastUpdated == 0L) {
                    lastUpdated = UpdateTimes.readUpdateTime(pref)
                }
                val items = app.database.appDao().all

                // read applications.
                val uc: UserCache = app.userCache
                val activities = appModel.loadActivities(null)
                val actMap = HashMap<AppKey, LauncherActivityInfo>(activities.size)
                val quietSnapshot = uc.quietModeSnapshot()

                val insertOrReplace = hashSetOf<AppKey>()
                val remove = hashSetOf<AppKey>()
                val disable = hashSetOf<AppKey>()
                val hide = hashSetOf<AppKey>()

                val now = System.currentTimeMillis()
                val retentionTime3d = now - 259200000L
                val retentionTime14d = now - 1209600000L

                // Every installed activity starts in insertOrReplace. The loop over stored rows
                // later takes out the rows found unchanged.
                for (app in activities) {
                    val appKey = AppKey(uc, app)
                    insertOrReplace.add(appKey)
                    actMap[appKey] = app
                }

                // Rows with no matching activity are sorted by flag bits. Rows with 0x100 are
                // hidden only once their lastUpdatedDate is more than three days old. Rows with
                // 0x200 are removed only after fourteen days. All other rows are disabled at once.
                // For example, a 0x200 row last updated five days ago stays in no set.
                for (item in items) {
                    val appKey = AppKey(item.packageName, item.className, item.user)
                    val app = actMap[appKey]
                    if (app == null) {
                        // item lives on external storage that is not available now
                        if (item.flags and 2 == 2 && !sdCardReady) {
                            pendingExternal = true
                            continue
                        }
                        if (item.flags and 0x100 == 0x100) {
                            if (retentionTime3d > item.lastUpdatedDate) {
                                hide.add(appKey)
                            }
                        } else if (item.flags and 0x200 == 0x200) {
                            if (retentionTime14d > item.lastUpdatedDate) {
                                remove.add(appKey)
                            }
                        } else {
                            disable.add(appKey)
                        }
                    } else {
                        // A row counts as unchanged when four things hold. Its stored versionCode
                        // must match the installed package's version, which is 0 if the package is
                        // not found. It must have been added no earlier than lastUpdated. The
                        // user's quiet-mode state must equal bit 0x400. Its suspended state must
                        // equal bit 0x80.
                        val totalBytes = item.versionCode
                        val versionCode = try {
                            val info = pm.getPackageInfo(item.packageName, 0)
                            if (Build.VERSION.SDK_INT >= 28) {
                                info.longVersionCode
                            } else {
                                @Suppress("DEPRECATION")
                                info.versionCode.toLong()
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            0L
                        }

                        if (totalBytes == versionCode && lastUpdated <= item.addedToDbDate && quietSnapshot
                                        .isQuiet(app.user) == (item.flags and 0x400 == 0x400)
                        ) {
                            // unchanged only if the suspended state matches the stored one
                            val suspended = Compat.SUSPEND_SUPPORTED
                                    && app.applicationInfo.flags and ApplicationInfo.FLAG_SUSPENDED != 0
                            if (suspended == (item.flags and 0x80 == 0x80)) {
                                insertOrReplace.remove(appKey)
                            }
                        }
                    }
                }
                DebugLog.log(
                        "CheckAppsChangedTask: insertReplace=$insertOrReplace disable=$disable hide=$hide remove=$remove"
                )
                CheckResult(insertOrReplace, remove, disable, hide, pendingExternal)
            }

            // This runs after the IO block returns, and the updates are issued in a fixed order.
            appModel.pendingExternal = bps.pendingExternal
            if (bps.remove.isNotEmpty()) {
                appModel.update(bps.remove.toKeys(), 4)
            }
            if (bps.disable.isNotEmpty()) {
                appModel.update(bps.disable.toKeys(), 2)
            }
            if (bps.insertOrReplace.isNotEmpty()) {
                appModel.update(bps.insertOrReplace.toKeys(), 1)
            }
            if (bps.hide.isNotEmpty()) {
                appModel.update(bps.hide.toKeys(), 3)
            }
        }
    }

    /**
     * Mutable holder returned from the IO block. pendingExternal is true when at least one row was
     * skipped because its external storage was not mounted.
     */
    class CheckResult(
            var insertOrReplace: HashSet<AppKey>,
            var remove: HashSet<AppKey>,
            var disable: HashSet<AppKey>,
            var hide: HashSet<AppKey>,
            var pendingExternal: Boolean
    )

    companion object {
        /**
         * Keeps only the package name and user from each key, so keys that differ only by class
         * name give entries with the same package and user.
         */
        fun Collection<AppKey>.toKeys(): KeyList<VersionedKey> {
            return KeyList<VersionedKey>().apply {
                for (key in this@toKeys) {
                    add(VersionedKey(key.name.packageName, key.user))
                }
            }
        }
    }
}
