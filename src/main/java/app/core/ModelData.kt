package app.core

import dralalio.launcher.app.AppEntity
import dralalio.launcher.shortcut.ShortcutEntity

/**
 * What the workspace model starts from, as read from the database: the apps (indexed by their
 * row id, so maxScreenIndex is the largest app id), the shortcuts and the widgets.
 */
class ModelData(
    val maxScreenIndex: Int,
    val screenEntries: List<AppEntity>,
    val itemRefs: List<ShortcutEntity>,
    val widgets: List<HostParams>,
)

/** An app row's slot in the model's app array: its row id. */
val AppEntity.index: Int
    get() = id.toInt()
