@file:JvmName("HomeScreenAccess")

package app.core

/** The home list's adapter, under the name the home page reads it by. */
val ScreenController.adapter: ItemAdapter
    get() = listUpdater

/** The host (page) the list shows now. */
fun ScreenController.currentPage(): BaseFabHost = getActiveScreen()

/** Closes the pop-up the home screen shows (an item's long-press menu), if any. */
fun PopupTracker.hideAll() {
    current()?.dismiss()
}
