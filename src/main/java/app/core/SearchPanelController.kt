package app.core

import dralalio.launcher.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.concurrent.atomic.AtomicReference
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dralalio.launcher.model.HomeAction

/**
 * The search bar is always the first item, so onAttached can replace it in place without
 * rebuilding the list.
 */
class SearchPanelController(initializer: LauncherInitializer, launcher: LauncherScreen) :
    BaseFabHost(initializer, ItemKey.ALL, intArrayOf(9, 3), false, launcher), HomePromotion.Listener,
    SearchState.Controller {
    private var useToolbar = preferences.getBoolean("KEY_TOOLBAR", false)
    val state: AtomicReference<ListItem> =
        AtomicReference(SearchBarItem(initializer, paddingSettings.currentTopPadding))
    /**
     * With the toolbar preference on, no icon is supplied.
     */
    private var icon: Drawable? = if (useToolbar) null else SearchIcon(context, R.drawable.ic_search_24dp)
    private val drawOverlay = true
    @JvmField var tintBackground =
        preferences.getBoolean("dralalio.launcher.key.TINT_ALL_APPS_AND_SEARCH_BACKGROUND", true)
    private val searchItem = SelectWidgetItemModel(
        ContextCompat.getDrawable(context, R.drawable.ic_star_small),
        ""
    )
    private val settingsItem = SelectWidgetItemModel(
        ContextCompat.getDrawable(context, R.drawable.ic_circle_small_24dp),
        context.getString(R.string.app_name_untranslated),
        actionIcon = ContextCompat.getDrawable(context, R.drawable.ic_settings_24dp)
    )
    private val stableId = GlobalIds.nextGlobalId()

    /**
     * The home list as this panel sees it: the host it shows, leaving the panel for the home page,
     * and scrolling it (the list itself lives in the home activity, which hears the scroll event).
     */
    private val panel = object {
        val controller: BaseFabHost? get() = definition.launcherController.activeScreen

        fun dismiss() {
            val screens = definition.launcherController
            if (screens.activeScreen == this@SearchPanelController && !screens.transitioning) {
                screens.transitionTo(screens.getScreen())
            }
        }

        fun scrollToPosition(position: Int) {
            definition.homeRestarter.events.tryEmit(HomeAction.SCROLL_TO_TOP)
        }
    }

    override fun getIcon() = icon

    override fun isEnabled() = false

    /**
     * Visibility follows the tint-background preference, not the enabled state.
     */
    override fun isVisible() = tintBackground

    override fun shouldDrawOverlay() = drawOverlay

    override fun onFabSlide(button: FloatingActionButton, slideOffset: Float): Boolean {
        panel.dismiss()
        return true
    }

    override fun onFabHidden(button: FloatingActionButton) {
        panel.dismiss()
    }

    init {
        attach()
        // Registering makes each flags change call accept, which reloads the whole list.
        HomePromotion.register(initializer.flags, this, false, 0)
    }

    override fun onAttached(settings: FavoritesPaddingSettings) {
        val item = SearchBarItem(definition, settings.currentTopPadding)
        // State is stored before patching items, so a later buildItems also uses the new padding.
        state.set(item)
        // Before the first build the list is empty and there is nothing to patch.
        if (items.isNotEmpty()) {
            items[0] = item
            // Scroll only when the panel is currently showing this controller.
            if (panel.controller == this) {
                panel.scrollToPosition(0)
            }
        }
    }

    override fun onPaddingChanged() {
    }

    override fun accept(flags: BooleanFlags) {
        reload()
    }

    override suspend fun buildItems() {
        // Loading apps runs on the IO dispatcher, off the calling thread.
        val data = withContext(Dispatchers.IO) {
            getKoin().get<WorkspaceModel>().getSortedItems()
                .filterNot { definition.listStore.blacklistRegistry.listId.contains(it) }
        }
        val builder = ListenerSet(definition, data.size)
        builder.listeners.add(ListenerSet.Listener(searchItem, -1))
        builder.add(state.get())
        data.forEach {
            builder.add(itemWrapper.bind(definition, EntryItem(definition, 0, it)))
        }
        // Entry 20 depends on the flag, while entry 21 is always appended last.
        if (definition.flags.getState().showAdvanced) {
            builder.add(EntryItem(definition, 0, ActionEntry(definition, 20), model = settingsItem))
        }
        builder.add(EntryItem(definition, 0, ActionEntry(definition, 21), model = settingsItem))
        // While a search shows its results, the new list is kept for when the query is cleared.
        if (fullList != null) fullList = builder.items else items = builder.items
        observers = builder.listeners
        // Hand the new listeners to the tracker and notify it only while it is bound
        val tracker = selectionTracker
        tracker.items = observers
        if (tracker.isBound) {
            tracker.callback.onChanged(observers)
        }
    }

    /** The search being shown, or null while the whole list is. */
    private var searchState: SearchState? = null

    /** The whole list, kept while a search shows only its results. */
    private var fullList: List<ListItem>? = null

    /**
     * Narrows the list to the rows whose label contains [query] (case and accents aside); an empty
     * query shows the whole list again.
     */
    fun search(query: String) {
        val full = fullList ?: items.also { fullList = it }
        val search = SearchState(this)
        searchState = search
        val normalizer: TextNormalizer = getKoin().get()
        val rows = full.filterIsInstance<EntryItem>().map {
            Section.Item(it.entry, normalizer.normalize(it.label, false), it)
        }
        SearchViewModel(search, listOf(Section(rows)), emptyList(), null, query)
    }

    override fun currentState(): SearchState? = searchState

    /**
     * The search ends off the main thread: the rows are swapped where the list lives, unless a
     * newer search has started meanwhile.
     */
    override fun setResults(results: List<Page>, animate: Boolean) {
        val search = searchState
        definition.launcherController.post { if (searchState === search) showResults(results, animate) }
    }

    /** Shows the search bar row and the results, or the whole list again once the query is empty. */
    private fun showResults(results: List<Page>, animate: Boolean) {
        val full = fullList ?: return
        val search = searchState ?: return
        if (search.query.isEmpty()) {
            searchState = null
            fullList = null
            items = full
        } else {
            val shown = ArrayList<ListItem>(results.size + 1)
            shown.add(state.get())
            shown.addAll(results)
            items = shown
        }
        if (isSelectionActive) {
            listManager.applyItems(items, animate)
        }
    }
}

/** A row of the app list with the notification dots of its app, when it is an app row. */
private fun NotificationDotsController.bind(launcher: LauncherInitializer, row: ListItem): ListItem =
    if (row is WrappedItem) with(this) { ViewModel(launcher.getKoin().get()).wrapItem(row) } else row
