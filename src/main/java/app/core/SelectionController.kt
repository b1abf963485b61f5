/*
 * Backs a launcher pop-up sheet that lists an item's notification rows and tracks which
 * notification a reply goes to. The constructor puts the header and extra entries into a
 * SelectionState, and init then loads the rows through setItems and runs clearSilenced. setItems
 * resets the list, picks a reply target only when there is exactly one row, and starts a sync.
 * refresh either re-finds the current reply target's notification and appends it as a row, or
 * reloads all rows through the repository. The companion open builds the header row and widget
 * row, loads the rows and shows the sheet.
 */
package app.core

import android.graphics.Point
import android.view.View
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectionController(
    val coroutineScope: LauncherInitializer,
    val item: LauncherItem,
    val items: List<LauncherItem>,
    val anchor: Point,
    val hasHeader: Boolean,
    val allowMulti: Boolean,
    entries: List<ListItem>,
    sortables: List<SelectionEntry>,
    extraSortables: List<ListItem>
) : SheetBase() {
    /**
     * The header and extra entries go in here, while the notification rows are set afterwards
     * through setItems.
     */
    val listState = SelectionState(coroutineScope, entries, extraSortables, item)
    val cacheStore = coroutineScope.wallpaperManager
    val repository = coroutineScope.notificationDots

    // state
    var selected = item
    /**
     * Decides which branch refresh takes, and isReady also needs it.
     */
    var attached = false
    @JvmField var selectedWidget: ResizableWidgetHost? = null
    val loading = MutableLiveData<Boolean>(false)
    var resultFlow = MutableLiveData<ReplyTarget>()

    /** The popup's list: the header entries, the notification rows and the extra entries. */
    val adapter: SelectionState get() = listState
    /** Whether the popup lists the rows of all of items rather than the selected one's. */
    var expanded = false

    init {
        this.setItems(sortables)

        this.clearSilenced()
    }

    override fun createViewHolder(parent: ParentView): SheetViewHolder<out SheetBase> {
        return ReplyPresenter(parent, this)
    }

    fun isReady(): Boolean {
        return resultFlow.value != null && attached
    }

    /**
     * When the current reply target's notification still exists in its group, it is reloaded and
     * appended as a row, and the method returns before the cache is cleared.
     */
    fun refresh(clean: Boolean) {
        if (attached) {
            val cachedResult = resultFlow.value
            if (cachedResult != null) {
                // Look up the current notification (or one with the same key) in its group
                val candidate = repository.findGroup(cachedResult.notification.appInfo)?.notifications?.firstOrNull {
                    it === cachedResult.notification || cachedResult.notification.isSameKey(it)
                }
                if (candidate != null) {
                    coroutineScope.launch {
                        // The view model is read on the IO dispatcher, and the rest of the block
                        // runs back on the caller's context.
                        val entry = withContext(Dispatchers.IO) {
                            candidate.viewModel
                        }
                        val result = entry.replyInfo
                        if (result != null) {
                            val selectionEntry = SelectionEntry(
                                coroutineScope,
                                candidate,
                                item,
                                entry,
                                FetchOptions(2, 0, 0, 6),
                                isNew = true,
                                hasManyRows = true
                            )
                            listState.items.addAll(arrayOf<ListItem>(selectionEntry), false)
                            loading.value = false
                        }
                        // This runs even when replyInfo is null, which clears the reply target,
                        // and keepCache false leaves cacheStore untouched.
                        setSelection(result, false)
                    }
                    return
                }
            }
            // Reached when there is no reply target or no matching notification is found.
            coroutineScope.wallpaperManager.clear()
        } else {
            coroutineScope.launch {
                val options = if (selected == item) {
                    FetchOptions(2, 0, 0, 6)
                } else {
                    // For example, if selected is third in items, this gives FetchOptions(3, 2, 0,
                    // 4), and indexOf gives -1 if it is absent.
                    val index = items.indexOf(selected)
                    FetchOptions(3, index, 0, 4)
                }
                val nextEntries = repository.loadItems(coroutineScope, selected, options)
                // An empty reload keeps the current rows unless the list is empty or clean is set,
                // so with three rows and clean false, only the cache is cleared.
                if (nextEntries.isNotEmpty() || listState.entries.isEmpty() || clean) {
                    setItems(nextEntries)
                } else {
                    coroutineScope.wallpaperManager.clear()
                }
            }
        }
    }

    fun clearSilenced() {
        // Failures are logged and swallowed, so the constructor's init still finishes.
        try {
            val group = repository.findGroup(item.holder)
            // A null group or summary, or an already silenced summary, skips the loop.
            if (group?.summary?.isSilenced == false) {
                group.notifications.forEach { it.isSilenced = true }
            }
        } catch (ex: Exception) {
            ex.logError()
        }
    }

    fun setSelection(result: ReplyTarget?, keepCache: Boolean) {
        if (keepCache) {
            val cached = cacheStore.cache
            // Drop the cached entry unless it is under ten minutes old and belongs to this item
            if (cached == null || System.currentTimeMillis() - cached.timestamp >= 600000 || !(item is AppUsageRecord && cached.name == item.holder)) {
                cacheStore.cache = null
            }
        }
        resultFlow.value = result
    }

    /**
     * The parameter shadows the items property, so this.items refers to the constructor list.
     */
    fun setItems(items: List<SelectionEntry>) {
        listState.entries = items
        listState.reset()
        listState.dismissAll = repository.computeDismissAll(item, this.items, !expanded)
        // With exactly one row, its reply info becomes the target, and with zero or several rows
        // the target is null.
        setSelection(if (items.size != 1) null else items.first().notificationState.replyInfo, true)
        loading.value = items.any { it.listState.hasEntries }
        // The sync runs on the dots' own scope, so this method does not wait for it.
        if (!BuildFlags.syncDisabled) {
            val dots = coroutineScope.notificationDots
            val userKey = item.holder
            dots.scope.launch { dots.syncItems(userKey) }
        }
    }

    /** Binds every row again, after the notifications behind them changed. */
    fun refreshBinding() {
        listState.notifyChanged()
    }

    companion object {
        /**
         * Opens the pop-up of item anchored at the top middle of its row (view): the item's own row
         * (a tap opens it, a long press its options sheet with ParentPopUp), its notifications and
         * the pop-up widget.
         */
        @JvmStatic
        fun open(launcher: LauncherInitializer, item: LauncherItem, view: View) {
            // The anchor is the view's top edge at its horizontal middle, so a view at x 100 with
            // width 80 anchors at x 140.
            val location = IntArray(2).also { view.getLocationOnScreen(it) }
            val header = listOf<ListItem>(object : WrappedItem(launcher, 0, item, 0, null, 8) {
                override fun onClick(holder: ReusableViewHolder?, view: View) =
                    item.bindView(launcher, view, this, AnimationPresets.optionsFor(view))
                override fun onLongClick(holder: ReusableViewHolder?, view: View): Boolean {
                    launcher.dialogManager.showDialog(ItemSheet(item, ParentPopUp(item, item)), true)
                    return true
                }
            })
            // Only the first promoted widget is shown, because of take(1) below.
            val widgets = launcher.workspace.getAppWidgets().filter { it.entity.id in launcher.promotion.state() }
            launcher.launch {
                val rows = launcher.notificationDots.loadItems(launcher, item, FetchOptions(2, 0, 0, 6))
                launcher.dialogManager.showDialog(SelectionController(launcher, item, listOf(item),
                    Point(location[0] + view.width / 2, location[1]), true, false, header, rows,
                    widgets.take(1).map { WidgetRow(launcher, it, 0) }))
            }
        }
    }
}
