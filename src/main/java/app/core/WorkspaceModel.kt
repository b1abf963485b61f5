/*
 * Holds the launcher's in-memory items: a screen array indexed by id, a widget list and a
 * workspace item list, all built from a ModelData snapshot and looked up by type and id. Changes
 * go through loadItems, where an ItemChangeSet removes and commits items under the lock object on
 * a background dispatcher. Pending removals are then deleted from the database. On the main
 * dispatcher, onChanged hands the added, updated and removed lists to listeners, a
 * ListenerRegistry first. Most readers synchronize on the model instance, and onChanged drops the
 * cached sorted list so getSortedItems rebuilds it.
 */
package app.core

import android.annotation.SuppressLint
import android.database.SQLException
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs

class WorkspaceModel(
    val app: AppComponent,
    data: ModelData,
) : ModelListener, UsageObserver {

    internal val lock = Object()
    private val listeners = ArrayList<ModelListener>()

    /** Adds a listener to hear the model's changes; the ListenerRegistry registers itself here. */
    fun addListener(listener: ModelListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    /**
     * Slot index equals screen id; a null slot means the id was removed or never filled.
     * initialize sizes it to maxScreenIndex + 1 and commit grows it.
     */
    var screens: Array<IconRecord?>? = null
    private var workspaceItems: MutableList<ActiveStateItem>? = null
    private var appWidgets: MutableList<ResizableWidgetHost>? = null

    init {
        // All three collections are read with !!, so they must be filled here before any other
        // call.
        initialize(data)
    }

    override fun onChanged(
        added: List<LauncherItem>,
        updated: List<LauncherItem>,
        removed: List<LauncherItem>,
    ) {
        // Cleared before notifying so a listener that calls getSortedItems gets a freshly built
        // order.
        clearSortedCache()

        val map = listeners.firstOrNull { it is ListenerRegistry }
        map?.onChanged(added, updated, removed)
        listeners.forEach {
            if (it !is ListenerRegistry) {
                it.onChanged(added, updated, removed)
            }
        }
    }

    override fun shouldShow(type: SuggestionType): Boolean {
        return true
    }

    /**
     * The text joins, with no separators, the absolute values of the id, provider component hash
     * and info hash of up to the first 30 non-null screens; a screen with id 3 and hashes -12 and
     * 45 adds "31245".
     */
    override fun createPrompt(type: SuggestionType, args: ActionItemArgs): ActionItem {
        val str = StringBuilder().apply {
            screens!!.filterNotNull().take(30).forEach {
                append(abs(it.id))
                append(abs(it.provider.component.hashCode()))
                append(abs(it.info.hashCode()))
            }
        }

        return ActionItem(args, 0, str, 0, "", 0, null, 0, { _, _ -> Unit }, 128)
    }

    /**
     * Replaces all three collections. Every entry index must be at most maxScreenIndex, or the
     * array store throws.
     */
    fun initialize(snapshot: ModelData) {
        val maxScreenIndex = snapshot.maxScreenIndex

        screens = arrayOfNulls(maxScreenIndex + 1)
        var onlyEnabled = 0
        snapshot.screenEntries.forEach {
            screens!![it.index] = IconRecord(app, it)
            // Sums the indexes of entries with flag bit 16 set; entries 2 and 5 flagged with a
            // stored multiplier of 3 give 21 record calls, and a missing key counts as 1.
            if (it.flags and 16 == 16) {
                onlyEnabled += it.index
            }
        }

        val multiplier = app.store.getLong("channel_multiplier")?.toInt() ?: 1
        repeat(onlyEnabled * multiplier) {
            app.usageTracker.record(SuggestionType.CHANNEL_VERSION, this)
        }

        // Kept in snapshot order; the binarySearch in commit only finds correct positions if this
        // order agrees with SmartComparator.
        val validItems = ArrayList<ActiveStateItem>()
        snapshot.itemRefs.forEach {
            validItems.add(ActiveStateItem(app, it))
        }

        workspaceItems = validItems

        val widgetList = ArrayList<ResizableWidgetHost>()
        snapshot.widgets.forEach {
            widgetList.add(ResizableWidgetHost(app, it))
        }
        appWidgets = widgetList
    }

    @Synchronized
    fun findItem(key: AddedItem, onlyEnabled: Boolean): LauncherItem? {
        return resolveItem(key, onlyEnabled)
    }

    @Synchronized
    fun resolveAll(items: List<AddedItem>, onlyEnabled: Boolean): List<LauncherItem> {
        return buildList {
            items.forEach {
                val resolved = resolveItem(it, onlyEnabled)
                if (resolved != null) add(resolved)
            }
        }
    }

    // Item types: 0 = screen, 1 = app widget, 2 = workspace item, 6 = active config
    @SuppressLint("SwitchIntDef")
    fun applyUpdate(item: AddedItem) {
        // Screens are nulled rather than removed so other ids keep their slots, and an
        // out-of-range id is ignored. Type 6 has nothing stored to remove.
        when (item.type) {
            0 -> {
                val id = item.id
                synchronized(this) {
                    if (id < screens!!.size) {
                        screens!![id] = null
                    }
                }
            }

            1 -> {
                val id = item.id
                synchronized(this) {
                    appWidgets!!.removeIfIndexed(WidgetIdMatcher(id))
                }
            }

            2 -> {
                val id = item.id
                synchronized(this) {
                    workspaceItems!!.removeIfIndexed(ItemIdMatcher(id))
                }
            }

            6 -> {}

            else -> {
                throw SwitchCaseException(item.type)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : LauncherItem> resolve(item: T): T {
        val found = findItem(item.itemKey, false)
        return (found as T?) ?: item
    }

    @Synchronized
    fun getScreenIfVisible(index: Int, onlyEnabled: Boolean): IconRecord? {
        val screen = getScreen(index)
        if (screen == null) return null
        if (!screen.isEnabled() && onlyEnabled) return null
        return screen
    }

    /**
     * Not synchronized; an id past the end gives null instead of throwing.
     */
    fun getScreen(index: Int): IconRecord? {
        return if (index < screens!!.size) screens!![index] else null
    }

    @Synchronized
    fun getVisibleScreens(): MutableList<IconRecord> {
        val visible = ArrayList<IconRecord>()
        screens!!.forEach {
            if (it != null && it.isEnabled() && it.info.component != WidgetComponents.PLACEHOLDER) {
                visible.add(it)
            }
        }
        return visible
    }

    /** The listed app of the given package and user (the add-shortcut page's group header), or null. */
    @Synchronized
    fun shortcutItemFor(key: UserKey): IconRecord? = getVisibleScreens().firstOrNull { it.holder == key }

    @Synchronized
    fun getAppWidgets(): List<ResizableWidgetHost> {
        // A copy, so callers can iterate while commit changes the underlying list.
        return ArrayList(appWidgets!!)
    }

    @Synchronized
    fun getWorkspaceItems(): List<ActiveStateItem> {
        return ArrayList(workspaceItems!!)
    }

    fun resolveItem(key: AddedItem, onlyEnabled: Boolean): LauncherItem? {
        // Widgets and workspace items are found by a linear scan on itemKey.id. Type 6 builds a
        // new ActiveConfig each call, so it is never missing, but it still passes the enabled
        // check below.
        val launcherItem = when (key.type) {
            0 -> getScreen(key.id)
            1 -> appWidgets!!.find { it.itemKey.id == key.id }
            2 -> workspaceItems!!.find { it.itemKey.id == key.id }

            6 -> ActiveConfig(app, key.id)
            else -> {
                throw SwitchCaseException(key.type)
            }
        }
        // With onlyEnabled false, disabled items are returned as well.
        if (launcherItem == null || (!launcherItem.isEnabled() && onlyEnabled)) {
            return null
        } else {
            return launcherItem
        }
    }

    @Synchronized
    fun clearSortedCache() {
        sortedItems = null
    }

    /**
     * Null means the sorted list must be rebuilt on the next getSortedItems call.
     */
    private var sortedItems: List<LauncherItem>? = null

    @Synchronized
    fun getSortedItems(): List<LauncherItem> {
        // Callers share this same list instance until clearSortedCache runs.
        sortedItems?.let { return it }

        val visibleScreens = getVisibleScreens()
        val workspace = getWorkspaceItems()

        // Add visible screens
        val validItems = ArrayList<LauncherItem>(visibleScreens.size + workspace.size)
        validItems.addAll(visibleScreens)

        // Add visible workspace items only
        workspace.forEach {
            if (it.isVisible()) {
                validItems.add(it)
            }
        }

        // The order comes from app.preferences at build time and stays cached until the next
        // clear.
        validItems.sortWith(LauncherItem.comparatorFor(app.preferences))

        sortedItems = validItems

        return validItems
    }

    suspend fun <T> loadItems(block: (ItemChangeSet) -> T): T {
        return ModelLoader(this).loadItems(block)
    }

    class ModelLoader(private val model: WorkspaceModel) {
        suspend fun <T> loadItems(block: (ItemChangeSet) -> T): T {
            val item = ItemChangeSet(model)
            val out = withContext(Dispatchers.Default) {
                // Runs the block on the Default dispatcher under model.lock; its value is returned
                // only after the database work below.
                val value = synchronized(model.lock) { block.invoke(item) }

                val db = model.app.database
                val dao = db.abstractRecordDao()
                val recorder = db.transactionHelper()
                try {
                    // Each pending removal is recorded, then two ranges keyed by its generated id
                    // are deleted. An SQLException stops the remaining deletes, but the block's
                    // value is still returned and listeners are still notified.
                    for (update in item.pending) {
                        recorder.recordChange(update.id, update.type)
                        val newId = update.generateId()
                        dao.deleteRange(newId, 1)
                        dao.deleteRange(newId, 3)
                    }
                } catch (e: SQLException) {
                    ErrorReporter.report(e, null)
                }

                value
            }
            withContext(Dispatchers.Main) {
                Logger.log("Item info changed. Added: ${item.added} Updated: ${item.updated} Removed: ${item.removed}")
                // The log line is always written; listeners hear only non-empty changes.
                if (item.added.isNotEmpty() || item.updated.isNotEmpty() || item.removed.isNotEmpty()) {
                    model.onChanged(item.added, item.updated, item.removed)
                }
            }

            return out
        }
    }

    class ItemChangeSet(val model: WorkspaceModel) {
        val added = ArrayList<LauncherItem>()
        val updated = ArrayList<LauncherItem>()
        val removed = ArrayList<LauncherItem>()
        val pending = ArrayList<AddedItem>()

        fun addAll(items: List<AddedItem>, softRemove: Boolean = false) {
            items.forEach {
                addItem(it, softRemove)
            }
        }

        /**
         * The old item is looked up with disabled ones included and reported as removed.
         * softRemove keeps it out of pending, so the database is left alone, but it is still
         * dropped from memory.
         */
        fun addItem(item: AddedItem, softRemove: Boolean) {
            val old = model.findItem(item, false)

            if (old != null) {
                removed.add(old)
            }

            if (!softRemove) {
                pending.add(item)
            }

            synchronized(model) {
                model.applyUpdate(item)
            }
        }

        /**
         * The old item is found before anything is replaced, and that decides between updated and
         * added.
         */
        fun commit(item: LauncherItem) {
            item.validatePersistable()

            val old = model.findItem(item.itemKey, false)

            synchronized(model) {
                when (item.itemKey.type) {
                    0 -> {
                        val newItem = item as IconRecord
                        synchronized(model) {
                            val id = item.itemKey.id
                            // Grows with 10 spare slots past the id; size 8 and id 12 give an
                            // array of 23.
                            if (id >= model.screens!!.size) {
                                val resize = model.screens!!.copyOf(id + 1 + 10)
                                model.screens = resize
                            }
                            model.screens!![id] = newItem
                        }
                    }

                    1 -> {
                        val newItem = item as ResizableWidgetHost
                        synchronized(model) {
                            val list = model.appWidgets!!
                            // A miss returns -(insertion point) - 1, so -p - 1 keeps the list
                            // sorted; p = -3 inserts at index 2.
                            val p = list.binarySearch(newItem, SmartComparator)
                            if (p >= 0) {
                                list[p] = newItem
                            } else {
                                list.add(-p - 1, newItem)
                            }
                        }
                    }

                    2 -> {
                        val newItem = item as ActiveStateItem
                        synchronized(model) {
                            // Unlisted workspace items are not stored, yet they are still reported
                            // in added or updated below.
                            if (newItem.isListed()) {
                                val list = model.workspaceItems!!
                                val p = list.binarySearch(newItem, SmartComparator)
                                if (p >= 0) {
                                    list[p] = newItem
                                } else {
                                    list.add(-p - 1, newItem)
                                }
                            }
                        }
                    }

                    6 -> {}

                    else -> {
                        throw SwitchCaseException(item.itemKey.type)
                    }
                }
            }

            if (old != null) {
                updated.add(item)
            } else {
                added.add(item)
            }

            // A new listed ActiveStateItem is reported in both added and updated.
            if (item is ActiveStateItem && old == null && item.isListed()) {
                updated.add(item)
            }
        }

        fun <T : LauncherItem> resolve(item: T): T {
            return model.resolve(item)
        }
    }
}
