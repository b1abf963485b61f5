package app.core

/**
 * The home list's view of the workspace that the notification dots read: which items belong
 * together (the same app in every profile, or only in the item's own profile).
 */
class ViewModel(model: WorkspaceModel) {
    val changeRegistry = ChangeRegistry(model)

    class ChangeRegistry(private val model: WorkspaceModel) {
        /** The items of the same app as item; null when the item has no app. */
        fun findChangeSet(item: LauncherItem, includeUser: Boolean): ChangeSet? {
            val key = (item as? IconRecord)?.holder ?: return null
            val items = model.getSortedItems().filter { other ->
                other is IconRecord && other.holder.name == key.name && (includeUser || other.holder.user == key.user)
            }
            return ChangeSet(items)
        }
    }

    class ChangeSet(val items: List<LauncherItem>)
}
