package app.core

import android.content.pm.ShortcutInfo

/**
 * An app shortcut as LauncherApps reports it: its id, package, version (the time of its last
 * change), pin state and the serial number of its user. The stored form is
 * dralalio.launcher.shortcut.ShortcutEntity.
 */
class ShortcutEntity(@JvmField val info: ShortcutInfo, private val userSerial: Long) {
    fun id(): String = info.id

    fun shortcutId(): String = info.id

    fun packageName(): String = info.`package`

    fun version(): Long = info.lastChangedTimestamp

    fun isPinned(): Boolean = info.isPinned

    fun userId(): Long = userSerial

    override fun toString(): String = "ShortcutEntity(${packageName()}/${id()}, user=$userSerial)"
}
