/*
 * Pins or unpins one shortcut by reading every currently pinned shortcut of the holder's package
 * for the holder's user. It adds or removes this id, then passes the whole list to
 * LauncherApps.pinShortcuts, which replaces the package's pinned set. It does nothing when the
 * holder has no user.
 */
package app.core

import android.content.pm.LauncherApps.ShortcutQuery
import java.util.ArrayList

suspend fun ShortcutActions.pinShortcut(item: ActiveStateItem, pin: Boolean) {
  val holder = item.holder
  val loader = shortcutLoader
  val shortcutId = item.shortcutId
  val name = holder.name
  val handle = holder.user
  if (handle != null) {
    val pinned: Iterable<ShortcutEntity> = loader.query(
      flags = ShortcutQuery.FLAG_MATCH_PINNED,
      packageName = name,
      user = handle
    )
    // Rebuild the full pinned set for the package with this shortcut added or removed
    val list = ArrayList<String>()
    for (shortcut in pinned) {
      list.add(shortcut.id())
    }
    if (pin) {
      // An id that is already pinned is added a second time.
      list.add(shortcutId)
    } else {
      // Only the first match is removed, and an absent id leaves the list unchanged.
      list.remove(shortcutId)
    }
    // Failures are logged and not rethrown, so callers cannot tell whether the pin took effect.
    try {
      loader.launcherApps.pinShortcuts(name, list, handle)
    } catch (e: SecurityException) {
      Logger.logError(e)
    } catch (e: IllegalStateException) {
      Logger.logError(e)
    }
  }
}
