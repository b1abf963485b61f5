package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The item that the rename dialog names anew (an app or a shortcut) and the launcher that stores
 * the new label: an app's in its App row, a shortcut's in its Shortcut row; the workspace model
 * then shows it.
 */
class RenameHost(val context: LauncherInitializer, @JvmField val item: LauncherItem) {

    /** Opens the rename dialog (the options sheet's edit-name entry). */
    fun open(): Job = context.launch { RenameShortcutDialog(this@RenameHost) }

    /** Stores [name] as the item's label and shows it. */
    suspend fun rename(name: String) {
        when (item) {
            is IconRecord -> EditIconAction.rename(context, item, name)
            is ActiveStateItem -> {
                val entity = withContext(Dispatchers.IO) {
                    val shortcuts = context.database.shortcutDatabase()
                    val entity = shortcuts.findComponent(item.itemKey.id) ?: return@withContext null
                    entity.label = name
                    entity.normalizedLabel = TextNormalizer().normalize(name)
                    shortcuts.update(entity)
                    entity
                } ?: return
                context.workspace.loadItems { it.commit(ActiveStateItem(context, entity)) }
                context.refresher.refresh()
            }
        }
    }
}
