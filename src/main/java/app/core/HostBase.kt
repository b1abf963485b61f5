package app.core

import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Base of every list host (a screen of the home list). ids are the change types of the workspace
 * model the host listens to; flag keeps a host with no ids in the node registry all the same.
 * The hooks below are the model's changes and the home activity's lifecycle as the host hears
 * them; each does nothing unless a host overrides it.
 */
abstract class HostBase(
    @JvmField val ids: IntArray?,
    @JvmField val flag: Boolean,
) {
    /** A change set was applied to the model. */
    abstract fun onItemsUpdated(
        change: HomeList,
        added: List<LauncherItem>,
        removed: List<LauncherItem>,
        byId: Collection<LauncherItem>,
        byPackage: Collection<LauncherItem>,
        orderChanged: Boolean,
    )

    /** One slot of the model (a widget, the FAB action...) now holds newItem instead of oldItem. */
    open fun onSlotChanged(change: HomeList, oldItem: LauncherItem?, newItem: LauncherItem?) {}

    /** The host has been built and filled. */
    open fun onCreated() {}

    /** The home screen came to the foreground. */
    open fun onStart() {}

    open fun onResume() {}

    /** The host left the screen for good. */
    open fun onDetached() {}

    /** Back was pressed while this host shows; true when the host handled it. */
    open fun onBackPressed(): Boolean = false

    /** HOME was pressed while this host already shows. */
    open fun onHomeReselected() {}

    open fun onFabHidden(button: FloatingActionButton) {}

    /** Builds the host's rows (items and their listeners) again. */
    open suspend fun buildItems() {}

    /** The scope the host's work runs in; null until the host is attached. */
    protected abstract fun hostScope(): CoroutineScope?

    /** The rows were built again: a host that shows them hands them on. */
    protected open fun onItemsBuilt() {}

    /** The build running now, if any. */
    private var building: Job? = null

    /**
     * Rebuilds the rows in the host's scope, then hands them on (nothing before attach). It runs
     * where the list view lives, and a newer build replaces one still running, so an older list
     * never lands after a newer one.
     */
    fun reload() {
        val scope = hostScope() ?: return
        building?.cancel()
        building = scope.launch(Dispatchers.Main) {
            buildItems()
            onItemsBuilt()
        }
    }
}
