package app.core

/**
 * Pins, unpins and removes app shortcuts: through LauncherApps (the loader) and the workspace
 * model, whose removals also delete the item's rows.
 */
class ShortcutActions(
    @JvmField val shortcutLoader: ShortcutLoader,
    @JvmField val recordDao: AbstractRecordDao,
    private val model: WorkspaceModel,
) {
    /** Row ids of the shortcuts pinned through this launcher that are still on the home screen. */
    @JvmField
    val pinnedIds: MutableSet<Int> = HashSet()

    /** Drops the item from the model; unless [softRemove], its rows are deleted too. */
    suspend fun deleteRecord(item: IconRecord, softRemove: Boolean): Boolean {
        model.loadItems { it.addItem(item.itemKey, softRemove) }
        return true
    }
}
