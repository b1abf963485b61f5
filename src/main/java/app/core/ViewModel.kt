package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The home list's view of the workspace that the notification dots read: which items belong
 * together (the same app in every profile, or only in the item's own profile).
 */
class ViewModel(private val model: WorkspaceModel) {
    val changeRegistry = ChangeRegistry(model)

    /** Runs the work its dialogs start (ViewLaunchFunction2); cancelled on release. */
    @JvmField
    val scope: CoroutineScope = MainScope()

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

    companion object {
        /** Stops the work started in the view model's scope. */
        @JvmStatic
        fun release(viewModel: ViewModel) {
            viewModel.scope.cancel()
        }

        /** Drops the model's sorted items, so the next read sorts them afresh. */
        @JvmStatic
        fun refresh(viewModel: ViewModel) {
            viewModel.model.clearSortedCache()
        }
    }
}
