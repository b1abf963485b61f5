package app.core

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the workspace model's item changes (added, removed, updated) to the home page and the
 * other observers. It listens to the model from the moment it is built.
 */
class HomeRepository(model: WorkspaceModel) : ModelListener {
    val observers: MutableList<Listener> = CopyOnWriteArrayList()

    init {
        model.addListener(this)
    }

    override fun onChanged(added: List<LauncherItem>, updated: List<LauncherItem>, removed: List<LauncherItem>) {
        for (observer in observers) {
            observer.onItemsChanged(added, removed, updated)
        }
    }

    interface Listener {
        fun onItemsChanged(added: List<LauncherItem>, removed: List<LauncherItem>, updated: List<LauncherItem>)
    }
}
