/*
 * Deletes the item's record through deleteRecord with false; an item that isn't an IconRecord
 * throws ClassCastException.
 */
package app.core

suspend fun ShortcutActions.shortcutRemoval(item: LauncherItem): Boolean {
  return deleteRecord(item as IconRecord, false)
}
