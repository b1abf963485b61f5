/*
 * Reconciles stored shortcut rows with freshly loaded shortcuts for each versioned key, inside one
 * resultCache.loadItems batch. For each key, the version is passed as the user serial number, and
 * the stored entities and the current shortcuts are loaded. Matched rows whose version or pinned
 * flag changed, or every match when forceRewrite is set, are rewritten. Stored rows with no match
 * are deleted, and loaded shortcuts that matched nothing are inserted. Pinned results are
 * committed as ActiveStateItem, and unpinning and deletions are reported as AddedItem entries.
 */
package app.core

import android.database.SQLException
import kotlinx.coroutines.launch

class ShortcutUpdater(
        val scope: ServiceComponent,
        val loader: ShortcutLoader,
        val packages: List<VersionedKey>,
        val forceRewrite: Boolean,
        startUpdate: Boolean) {
    val database: ShortcutDatabase = scope.database.shortcutDatabase()
    val entityFactory: ShortcutEntityFactory = ShortcutEntityFactory(scope)

    init {
        if (startUpdate) {
            // The update runs on scope after the constructor returns; database and entityFactory
            // are already set because they are declared above this init block.
            scope.launch { updateShortcuts() }
        }
    }

    suspend fun updateShortcuts() {
        scope.resultCache.loadItems { changes ->
            Logger.log.debug("updatingShortcuts of packages: $packages")
            for (pkg in packages) {
                val version = pkg.version
                val handle = scope.userCache.getUserForSerialNumber(version)
                // A failed read skips only this key; the error is logged and the loop moves on.
                val oldEntityList = try {
                    database.getEntities(pkg.key, version)
                } catch (e: Exception) {
                    e.logError()
                    continue
                }
                if (handle == null) {
                    continue
                }
                val newShortcuts = loader.load(loader.cache, pkg.key, handle)
                // This is break, not continue, so it ends all remaining keys. For example, with
                // keys [A, B], if A loads nothing and hasMore() is false, B is never processed.
                if (newShortcuts.isEmpty() && !loader.hasMore()) {
                    break
                }
                // This mutable copy loses each matched entry, so whatever remains is inserted as
                // new below.
                val addedList = ArrayList(newShortcuts)
                for (oldShortcut in oldEntityList) {
                    // Rewrite every changed match; the last matching index is taken out of the added list.
                    var removedShortcutIndex = -1
                    // If two loaded shortcuts share oldShortcut's id, both may be rewritten but
                    // only the later index is removed, so the earlier one is also inserted.
                    addedList.forEachIndexed { index, shortcut ->
                        if (oldShortcut.shortcutId() == shortcut.shortcutId()) {
                            if (oldShortcut.version() != shortcut.version()
                                    || oldShortcut.isPinned() != shortcut.isPinned()
                                    || forceRewrite) {
                                try {
                                    // The RuntimeException thrown when no row is found is not an
                                    // SQLException, so the catch below does not handle it and it
                                    // leaves updateShortcuts.
                                    val oldShortcutEntity = database.findExisting(
                                            oldShortcut.userId(),
                                            oldShortcut.packageName(),
                                            oldShortcut.shortcutId()
                                    )
                                            ?: throw RuntimeException("oldShortcutEntity is null")
                                    val newShortcut = entityFactory.create(shortcut, false, null)
                                    entityFactory.merge(oldShortcutEntity, newShortcut)
                                    database.update(newShortcut)
                                    // A pinned result is committed as active. A shortcut that went
                                    // from pinned to unpinned is reported with flag true. If
                                    // neither version was pinned, nothing is reported.
                                    if (shortcut.isPinned()) {
                                        changes.commit(ActiveStateItem(scope, newShortcut))
                                    } else if (oldShortcut.isPinned()) {
                                        changes.addItem(
                                                AddedItem(
                                                        newShortcut.id,
                                                        2
                                                ), true
                                        )
                                    }
                                } catch (e: SQLException) {
                                    ErrorReporter.report(e)
                                }
                            }
                            removedShortcutIndex = index
                        }
                    }
                    if (removedShortcutIndex >= 0) {
                        addedList.removeAt(removedShortcutIndex)
                    } else {
                        // No loaded shortcut has this id, so the stored row is deleted and
                        // reported with flag false; a missing row id means nothing to delete.
                        try {
                            val id = database.findRowId(
                                    oldShortcut.userId(),
                                    oldShortcut.packageName(),
                                    oldShortcut.shortcutId()
                            )
                            if (id != null) {
                                database.deleteById(id)
                                changes.addItem(
                                        AddedItem(
                                                id,
                                                2
                                        ), false
                                )
                            }
                        } catch (e: SQLException) {
                            ErrorReporter.report(e)
                        }
                    }
                }
                if (addedList.isNotEmpty()) {
                    Logger.log.debug("added: %s", addedList)
                    for (addedShortcut in addedList) {
                        try {
                            val shortcut = entityFactory.create(addedShortcut, false)
                            database.insertShortcut(shortcut)
                            if (addedShortcut.isPinned()) {
                                // The row id is read back after the insert because ActiveStateItem
                                // needs it. A null id throws, and the catch below logs it.
                                shortcut.id = database.findRowId(
                                        shortcut.userId,
                                        shortcut.packageName,
                                        shortcut.shortcutId
                                ) ?: throw IllegalStateException("id is null")
                                changes.commit(ActiveStateItem(scope, shortcut))
                            }
                        } catch (e: Exception) {
                            e.logError()
                        }
                    }
                }
            }
        }
    }
}
