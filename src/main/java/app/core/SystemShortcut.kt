package app.core

import android.content.pm.ShortcutInfo

/** An app shortcut as LauncherApps reports it, for the user with this serial number. */
class SystemShortcut(@JvmField val info: ShortcutInfo, private val userSerial: Long) : ShortcutEntity {
    override fun id(): String = info.id

    override fun shortcutId(): String = info.id

    override fun packageName(): String = info.`package`

    override fun version(): Long = info.lastChangedTimestamp

    override fun isPinned(): Boolean = info.isPinned

    override fun userId(): Long = userSerial

    override fun toString(): String = "SystemShortcut(${packageName()}/${id()}, user=$userSerial)"
}
