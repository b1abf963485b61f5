package app.core

import android.content.Context
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.os.UserHandle
import android.os.UserManager

/**
 * Reads the installed launcher activities and the apps' shortcuts from the system (LauncherApps),
 * for every profile of the user or for one. pendingExternal says whether apps on removable storage
 * were missing at the last check, so they are looked at again once the storage is back.
 */
class ShortcutLoader(@JvmField val context: Context) {
    @JvmField
    val launcherApps: LauncherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps

    private val userManager: UserManager = context.getSystemService(Context.USER_SERVICE) as UserManager

    @Volatile
    @JvmField
    var pendingExternal: Boolean = false

    /** The query flags of a full read of an app's shortcuts: dynamic, manifest and pinned ones. */
    @JvmField
    val cache: Int = LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC or
        LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST or LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED

    /** The shortcuts of one package and user that match the query flags. */
    fun load(flags: Int, packageName: String, user: UserHandle): List<SystemShortcut> =
        query(flags, packageName, user)

    /**
     * Whether this launcher may read shortcuts (it is the default home app): without it an empty
     * read says nothing about what an app has.
     */
    fun hasMore(): Boolean = launcherApps.hasShortcutHostPermission()

    /** Writes the apps of the given packages to the App table and the model (see updateAppTable). */
    suspend fun update(keys: KeyList<VersionedKey>, op: Int) = updateAppTable(this, keys, op)

    /** The launcher activities of one user, or of every profile when user is null, in the system's order. */
    fun loadActivities(user: UserHandle?): List<LauncherActivityInfo> {
        val users = if (user != null) listOf(user) else userManager.userProfiles
        val result = ArrayList<LauncherActivityInfo>()
        for (handle in users) {
            result.addAll(launcherApps.getActivityList(null, handle))
        }
        return result
    }

    /**
     * The shortcuts of a package that match the query flags (for example
     * ShortcutQuery.FLAG_MATCH_PINNED). Empty when this launcher may not read shortcuts (it is not
     * the default home app) or the user is locked.
     */
    fun query(flags: Int, packageName: String?, user: UserHandle): List<SystemShortcut> {
        if (!launcherApps.hasShortcutHostPermission()) return emptyList()
        val query = LauncherApps.ShortcutQuery().setQueryFlags(flags)
        if (packageName != null) query.setPackage(packageName)
        val serial = userManager.getSerialNumberForUser(user)
        return try {
            (launcherApps.getShortcuts(query, user) ?: emptyList()).map { SystemShortcut(it, serial) }
        } catch (e: SecurityException) {
            emptyList()
        } catch (e: IllegalStateException) {
            emptyList()
        }
    }
}
