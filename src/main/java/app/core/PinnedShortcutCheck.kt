/*
 * Returns true only when exactly one stored record matches the item key's id and type.
 */
package app.core

suspend fun ShortcutActions.pinnedShortcutCheck(item: ActiveStateItem): Boolean {
  val key = item.itemKey
  return recordDao.countRange(key.id, key.type) == 1
}
