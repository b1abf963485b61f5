package app.core

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import org.koin.core.component.get

/**
 * A section of rows built from the launcher's items (the widget section lists the widgets for the
 * widget slot). refreshItems builds its rows again: populateItems adds them, addSelectWidgetAction
 * may put an action first. A tap on a row added by addItem reports it through onSelectionChanged.
 * From onStart to onDestroy the section hears the launcher settings' changes as onDataChanged.
 */
abstract class BaseWidgetSection(
    @JvmField val appContext: LauncherInitializer,
    @JvmField val itemChangeSet: ItemChangeSet,
    val enableSearch: Boolean,
    val showCount: Boolean,
    val layoutWidth: Int,
    val selectable: Boolean,
) : OnSettingChangedListener {
    val context: Context get() = appContext.context

    /** Runs the section's work on the main thread until onDestroy. */
    val scope = MainScope()

    /** The rows as last built, and the items they were built from. */
    var rows: List<ListItem> = emptyList()
        private set
    private var items: List<LauncherItem> = emptyList()

    private val settings: LauncherSettings get() = appContext.get()

    open fun onStart() {
        settings.listeners.add(this)
        refreshItems()
    }

    open fun onStop() {}

    open fun onDestroy() {
        settings.listeners.remove(this)
        scope.cancel()
    }

    /** The launcher's widget host hears widget updates while the section is started. */
    suspend fun updateWidgetHost(started: Boolean) = withContext(Dispatchers.Main) {
        val host = appContext.widgetManager.appWidgetHost
        if (started) host.startListening() else host.stopListening()
    }

    override fun onItemsChanged(added: List<LauncherItem>, removed: List<LauncherItem>, updated: List<LauncherItem>) {}

    override fun onSettingsChanged(
        changeSet: ItemChangeSet,
        items: List<LauncherItem>,
        otherItems: List<LauncherItem>,
        collection: Collection<LauncherItem>,
        otherCollection: Collection<LauncherItem>,
        changedFlags: Boolean,
    ) = onDataChanged(changeSet, items, otherItems, collection, otherCollection, changedFlags)

    /** The section's own change set changed: its rows are built again from the new items. */
    open fun onDataChanged(
        changeSet: ItemChangeSet,
        oldItems: List<LauncherItem>,
        newItems: List<LauncherItem>,
        addedItems: Collection<LauncherItem>,
        removedItems: Collection<LauncherItem>,
        inSection: Boolean,
    ) {
        if (changeSet == itemChangeSet) {
            items = newItems
            refreshItems()
        }
    }

    fun refreshItems() {
        val op = ListenerSet(appContext, items.size)
        populateItems(op, items)
        addSelectWidgetAction(op.items)
        rows = op.items
    }

    abstract fun populateItems(op: ListenerSet, list: List<LauncherItem>)

    /** May put an action among the built rows. */
    open fun addSelectWidgetAction(list: MutableList<ListItem>) {}

    /**
     * Adds a row for item of the given view type, under header (a new fast-scroll section where the
     * header changes); isMatching marks the row selected.
     */
    fun addItem(
        op: ListenerSet,
        item: LauncherItem,
        viewType: Int,
        header: SelectWidgetItemModel?,
        loadingState: LoadingState,
        isMatching: Boolean,
    ) {
        if (header != null && op.listeners.lastOrNull()?.model !== header) {
            op.listeners.add(ListenerSet.Listener(header, op.items.size))
        }
        op.add(Row(item, viewType, loadingState).also { it.selected = isMatching })
    }

    /** A tapped row of loadingState: in a selectable section it becomes the one selected row. */
    open fun onSelectionChanged(ei: LauncherItem, openWidget: Boolean, hzv: LoadingState) {
        if (selectable) {
            rows.forEach { if (it is Row && it.state == hzv) it.selected = it.item == ei }
        }
    }

    /** An item's row: its title and icon; a tap reports the item as chosen. */
    inner class Row(val item: LauncherItem, viewType: Int, val state: LoadingState) : ListItem(viewType) {
        override fun getLayoutResId(): Int = R.layout.home_tile_entry

        override fun bind(holder: ReusableViewHolder) {
            val view = holder.itemView
            view.findViewById<TextView>(R.id.app_name_text).text = item.title
            view.findViewById<ImageView>(R.id.icon_image_view)
                .setImageDrawable(item.cachedIcon ?: item.createDefaultIcon(view.context))
            view.findViewById<ImageView>(R.id.action_icon).visibility = View.GONE
            view.isActivated = selected
        }

        override fun onClick(holder: ReusableViewHolder, view: View) {
            onSelectionChanged(item, true, state)
        }
    }
}
