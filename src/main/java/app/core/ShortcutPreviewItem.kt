package app.core

import android.app.Activity
import android.content.pm.LauncherApps
import android.graphics.drawable.Drawable
import android.view.View
import kotlinx.coroutines.launch

/**
 * One offer of the add-shortcut page: a tap puts the item into the list the page adds to and
 * returns. An app's shortcut-config activity is run first; the shortcut it makes is pinned.
 */
class ShortcutPreviewItem(
    init: LauncherInitializer,
    shortcut: LauncherItem,
    @JvmField val shortcutSource: HomeList,
    @JvmField val callback: () -> Unit,
    @JvmField val color: Int,
) : WrappedItem(init, 0, shortcut, GlobalIds.nextGlobalId(), null) {

    override fun bindView(holder: ReusableViewHolder, view: View) {
        val shortcut = item
        if (shortcut is LauncherActivityItem) {
            init.launch { configure(shortcut) }
        } else {
            shortcutSource.setItem(shortcut)
        }
        callback()
    }

    /** The item's icon, made on first show when the item has none yet. */
    override fun getShownIcon(): Drawable? =
        item.cachedIcon ?: item.createDefaultIcon(item.context).also { item.cachedIcon = it }

    override fun onLongClick(holder: ReusableViewHolder, view: View): Boolean = false

    private suspend fun configure(shortcut: LauncherActivityItem) {
        val home = shortcut.screen.homeRestarter
        val activity = home.fetchHomeActivityRef().get() ?: return
        val launcherApps = activity.getSystemService(LauncherApps::class.java)
        try {
            val sender = launcherApps.getShortcutConfigActivityIntent(shortcut.activityInfo) ?: return
            activity.startIntentSenderForResult(sender, REQUEST_CONFIGURE_SHORTCUT, null, 0, 0, 0)
        } catch (e: SecurityException) {
            // Only the default home app may start it.
            shortcut.dialogManager.show(builder = ShortcutNotDefaultDialog)
            return
        } catch (e: Exception) {
            // The activity may be gone.
            ErrorReporter.report(e, null)
            return
        }
        val result = home.awaitHomeResult(REQUEST_CONFIGURE_SHORTCUT) ?: return
        if (result.resultCode != Activity.RESULT_OK) return
        val request = launcherApps.getPinItemRequest(result.resultIntent ?: return) ?: return
        if (request.isValid && request.accept()) {
            PinRequestCoroutine(shortcut.screen.pinHandler, request).pin()
        }
    }

    companion object {
        const val REQUEST_CONFIGURE_SHORTCUT = 5399
    }
}
