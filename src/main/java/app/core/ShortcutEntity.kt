package app.core

/**
 * An app shortcut by its keys: id, package, version (the time of its last change), pin state and
 * the serial number of its user. LauncherApps' view is [SystemShortcut]; a stored row
 * (dralalio.launcher.shortcut.ShortcutEntity) answers the same.
 */
interface ShortcutEntity {
    fun id(): String

    fun shortcutId(): String

    fun packageName(): String

    fun version(): Long

    fun isPinned(): Boolean

    fun userId(): Long
}
