/*
 * When applied to a change set, it resolves the item through that set and drops the key id from
 * the pinned ids. It then adds the key to the set with a false flag, and an SQLException is
 * reported instead of thrown.
 */
package app.core

import android.database.SQLException

class ShortcutDatabaseRemover(
  private val item: ActiveStateItem,
  private val shortcuts: ShortcutActions
) : Function1<ItemChangeSet, Unit> {
  override fun invoke(changeSet: ItemChangeSet) {
    val resolved: ActiveStateItem = changeSet.resolve(item)

    val actions = shortcuts
    try {
      val key = resolved.itemKey
      actions.pinnedIds.remove(key.id)
      changeSet.addItem(key, false)
    } catch (e: SQLException) {
      ErrorReporter.report(e)
    }
  }
}
