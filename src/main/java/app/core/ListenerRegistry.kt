package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Relays the workspace model's changes to the item-change listeners registered with it (the usage
 * analytics among them), and keeps the list hosts that are attached (items), which rebuild their
 * rows on each change. The app has one, Koin's ([declare] false: already its definition's
 * instance); one built with [declare] makes itself the ListenerRegistry in Koin. Either is the
 * model's listener.
 */
class ListenerRegistry(
    @JvmField val context: Context,
    @JvmField val scope: CoroutineScope,
    declare: Boolean = true,
) : ModelListener, KoinComponent {
    @JvmField
    val listeners: MutableList<ItemChangeListener> = CopyOnWriteArrayList()

    @JvmField
    val items: MutableList<Any> = CopyOnWriteArrayList()

    init {
        if (declare) getKoin().declare(this, allowOverride = true)
        get<WorkspaceModel>().addListener(this)
    }

    override fun onChanged(added: List<LauncherItem>, updated: List<LauncherItem>, removed: List<LauncherItem>) {
        for (listener in listeners) {
            listener.onItemsChanged(added, updated, removed)
        }
        // The attached list hosts build their rows again from the changed model (the app list).
        for (host in items) {
            if (host is HostBase) host.reload()
        }
    }
}
