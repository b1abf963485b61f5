package app.core

import dralalio.launcher.R
import dralalio.launcher.dialog.DialogInstance
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The options sheet's "edit favourites" for an item that is a favourite: asks whether to take it
 * off the favourites and, when confirmed, does so and rebuilds the home page's favourites.
 * (completion is the decompiled coroutine's slot and is not used.)
 */
class EditFavoritesJob(
    private val sheet: AppOptionsSheet,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val host = sheet.host
        val item = sheet.target
        val result = host.dialogManager.showAndAwait(isFullScreen = false) {
            title = item.title
            message = context.getText(R.string.app_options_edit_favorites)
            iconLoader = IconLoader(item, null)
            setPositiveButton(R.string.app_options_remove)
            setNegativeButton(R.string.button_cancel, null)
        }
        if (result == DialogInstance.POSITIVE) {
            host.listStore.favoritesRegistry.remove(item)
            host.refresher.refresh()
        }
    }
}
