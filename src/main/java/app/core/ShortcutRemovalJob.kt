package app.core

import dralalio.launcher.dialog.DialogInstance
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The options sheet's "remove from the app list" for a shortcut: RemoveFromAppListDialog asks
 * first; on yes the shortcut is unpinned, and when it is also a favourite, FavoriteRemovalDialog
 * asks whether to take it off the favourites as well.
 */
object ShortcutRemovalJob {
    @JvmStatic
    fun start(host: LauncherInitializer, item: ActiveStateItem): Job = host.launch {
        if (host.dialogManager.showAndAwait(block = RemoveFromAppListDialog(item)) != DialogInstance.POSITIVE) return@launch
        PinToAppListTask.pin(item, false)
        val favorites = host.listStore.favoritesRegistry
        if (favorites.listId.contains(item) &&
            host.dialogManager.showAndAwait(block = FavoriteRemovalDialog(item)) == DialogInstance.POSITIVE
        ) {
            favorites.remove(item)
            host.refresher.refresh()
        }
    }
}
