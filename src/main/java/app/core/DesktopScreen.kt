/*
 * Builds and maintains a home-screen page: a list of row holders (dock, suggested apps, shortcuts,
 * media suggestions, tutorial prompts, clock, widget and media card) plus a floating action
 * button. The init block fills `items` from the four paging sources, then adds the clock, widget
 * and tutorial rows and registers with the repositories, preferences, tick and state listeners;
 * onDetached removes most of those registrations. Change callbacks from the home model,
 * preferences, media sessions and tutorials all end in updateItems or updateItem. Those two place
 * rows by binary search with `itemComparator` and notify the adapter only while the page is
 * enabled. The FAB's icon, click and slide behaviour come from the home model's fab actions and
 * the launcher state.
 */
package app.core

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogManager
import dralalio.launcher.model.HomeAction
import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.util.SwitchCaseException
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * The int array is passed unchanged to the base class. The interfaces make this page the single
 * receiver for home-model, preference, tutorial, dots, media-session, music-card, launcher-state
 * and paging callbacks.
 */
class DesktopScreen(
    initializer: LauncherInitializer,
    private val workspace: ItemAdapter,
) : BaseFabHost(
    initializer,
    ScreenType.HOME,
    intArrayOf(4, 6, 9, 1, 7, 10, 11, 5),
),
    DateTimeTicker.TickListener,
    FabHost,
    HomeRepository.Listener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    TutorialManager.Host,
    DotsStateListener,
    SessionListener,
    MusicCardListener,
    LauncherState.Listener, PagingCallback {

    /**
     * These are preference keys read through `preferences`. The defaults used at each read are
     * true for clock, calendar, media player and the most-used tutorial, false for hidden labels
     * and the FAB button, and 1 for the FAB icon type.
     */
    companion object {
        private const val KEY_FAB_ICON_TYPE = "dralalio.launcher.key.FAB_ICON_TYPE"
        private const val KEY_FAB_CUSTOM_CHARACTERS = "dralalio.launcher.key.FAB_CUSTOM_CHARACTERS"
        private const val KEY_GOOGLE_BUTTON = "dralalio.launcher.key.GOOGLE_BUTTON"
        private const val KEY_SHOW_CLOCK = "dralalio.launcher.key.SHOW_CLOCK"
        private const val KEY_SHOW_CALENDAR = "dralalio.launcher.key.SHOW_CALENDAR"
        private const val KEY_HIDE_DESKTOP_LABELS = "dralalio.launcher.key.HIDE_DESKTOP_LABELS"
        private const val KEY_SHOW_MEDIA_PLAYER = "dralalio.launcher.key.SHOW_MEDIA_PLAYER"
        private const val KEY_SHOW_MOST_USED_TUTORIAL =
            "dralalio.launcher.key.SHOW_MOST_USED_TUTORIAL"
        private const val KEY_SWAP_CLOCK_WITH_WIDGET = "dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET"
    }

    /**
     * Recomputed in refreshMediaVisibility, it is false only when the fab action is a ShortcutItem
     * and the launcher state is not default. While it is false, onFabClick shows a notice instead
     * of acting. It keeps its initial false until the end of init.
     */
    private var fabActionAllowed = false
    /**
     * Holds the cached hide-labels preference, applied to each holder created in init and
     * updateItems. applyHideLabels(true) pushes a new value to existing rows.
     */
    private var hideLabels = false
    /**
     * The current media card row, or null. Only setMediaItem changes it, and it releases the old
     * card's session callback when doing so.
     */
    private var mediaItem: MusicCard? = null
    /**
     * The widget row currently placed in `items`. replaceWidget sets and clears it, and
     * updateMediaItem reads its package so that no second card is built for the same player.
     */
    private var widgetItem: WidgetRow? = null
    /**
     * The clock row last placed by refreshClockItem; updateFabIcon looks it up by equality to
     * scroll to it.
     */
    private var clockItem: ClockItem? = null
    /**
     * The FAB drawable returned by getIcon. createFabIcon rebuilds it on FAB preference changes
     * and whenever refreshMediaVisibility runs.
     */
    private var fabIcon: Drawable? = null

    private val launcherState: LauncherState = get()
    private val homeRepository: HomeRepository = get()
    private val appListener: AppListener = get()
    private val tutorialManager: TutorialManager = get()

    val dialogManager: DialogManager by inject()
    private val iconPack: IconPack by inject()
    private val homeRestarter: HomeRestarter by inject()
    private val fontManager: FontManager by inject()
    private val kustom: KustomBridge by inject()
    private val sesame: Sesame by inject()
    private val analytics: Analytics by inject()

    private val searchController: MediaSuggestionSource
    private val dockController: DockController
    private val suggestedAppsSource: SuggestedAppsSource

    private var showMostUsedTutorial: Boolean
    private val itemSources: List<PagingSource>
    private var showClock: Boolean
    private var showCalendar: Boolean
    private val itemComparator: ItemOrderComparator
    private val clockEnabled: Boolean
    private var showMediaPlayer: Boolean
    /**
     * A single spring force is shared by every slide animation and is created on the first slide.
     */
    private val spring: SpringForce by lazy { SpringForce() }
    /**
     * It stays false until init has filled `items`, so onItemsChanged, onItemsUpdated and
     * updateItems do nothing before then.
     */
    private var initialized = false

    /**
     * Rebinds the clock row when the at-a-glance sources publish a new snapshot; the sources may
     * publish from a worker thread, so the row is rebound on the main thread.
     */
    private val glanceListener = AtAGlanceManager.AtAGlanceListener { initializer.handler.post { refreshClockItem() } }

    init {
        // The order of `itemSources` decides which source wins in updateItems: the first one whose
        // createHolder returns non-null.
        val shortcutsSource = ShortcutsSource(initializer, this)
        searchController = MediaSuggestionSource(initializer, this)
        dockController = DockController(initializer, this)
        suggestedAppsSource = SuggestedAppsSource(initializer, this)
        showMostUsedTutorial = preferences.getBoolean(KEY_SHOW_MOST_USED_TUTORIAL, true)
        itemSources = listOf(
            dockController,
            suggestedAppsSource,
            shortcutsSource,
            searchController,
        )
        showClock = preferences.getBoolean(KEY_SHOW_CLOCK, true)
        showCalendar = preferences.getBoolean(KEY_SHOW_CALENDAR, true)
        itemComparator = ItemOrderComparator()
        clockEnabled = true
        showMediaPlayer = preferences.getBoolean(KEY_SHOW_MEDIA_PLAYER, true)
        applyHideLabels(false)
        homeRepository.observers += this
        homeModel.listeners += this
        items = ArrayList()
        for (itemSource in itemSources) {
            // only the holders that existed before this source was added are checked for duplicates
            val size = items.size
            val itemList = itemSource.getItems()
            createDbItems@ for (item in itemList) {
                for (j in 0 until size) {
                    val holder = items[j]
                    if (holder is ItemAdapterHolder && holder.item == item) {
                        continue@createDbItems
                    }
                }
                val candidate = itemSource.createHolder(item)
                if (candidate != null) {
                    // Each new holder is wrapped through itemCache and gets the hidden-label state
                    // before being appended.
                    val created = itemCache.wrap(launcher, candidate) as ItemAdapterHolder
                    if (hideLabels) {
                        created.setLabelHidden(true)
                    }
                    items.add(created)
                }
            }
        }
        // Tutorial rows come after the source rows. bindPromotions may request the most-used
        // explanation, and pending tutorial bindings are replayed through addBinding.
        bindPromotions()
        for (pendingOp in tutorialManager.pending) {
            addBinding(pendingOp)
        }
        // Clock and widget rows are placed by updateItem's binary search. `initialized` is set
        // only afterwards, so any updateItems call made before this point does nothing.
        refreshClockItem()
        refreshWidget()
        initialized = true
        itemCache.listeners += this
        // The membership check keeps the page from being registered twice in the tick listener
        // list.
        if (this !in appListener.tickListeners) {
            appListener.tickListeners += this
        }
        preferences.registerOnSharedPreferenceChangeListener(this)
        initializer.homeSettings?.listeners?.add(glanceListener)
        launcherState.addListener(this)
        tutorialManager.listener = this
        onCreated()
        // This computes the initial FAB icon and `fabActionAllowed`.
        refreshMediaVisibility()
        dockController.refresh()
        // Permission events are collected for as long as `scope` lives, and each one is passed to
        // a ToggleCompletionHandler bound to this page.
        scope.launch {
            sesame.permissionEvents.collect(ToggleCompletionHandler(this@DesktopScreen))
        }
    }

    override fun getIcon(): Drawable? = fabIcon

    /**
     * Each source is told about updated items first, so its createHolder reflects them.
     * updateItems then rebuilds the holders for the updated items plus every favorite. Removed
     * items go through updateItems on their own, where a row is dropped if no source produces a
     * holder for it.
     */
    override fun onItemsChanged(
        added: List<LauncherItem>,
        removed: List<LauncherItem>,
        updated: List<LauncherItem>
    ) {
        if (!initialized) return
        if (updated.isNotEmpty()) {
            for (t in itemSources) {
                t.onItemsAdded(updated)
            }
            val allItems = ItemSet<LauncherItem>().apply {
                addAll(updated)
                addAll(homeModel.favorites.items)
            }
            updateItems(allItems)
        }
        if (removed.isNotEmpty()) {
            updateItems(removed)
        }
    }

    /**
     * For each changed item, the first source whose createHolder returns non-null supplies the new
     * holder, and a linear scan finds the existing row for the same item. If there is no new
     * holder, the old row is removed. Otherwise the binary search with `itemComparator` gives the
     * target slot, which relies on `items` staying sorted by that comparator. Adapter
     * notifications are sent only while isEnabled() is true.
     */
    override fun updateItems(changedItems: Collection<LauncherItem>) {
        createHolders@ for (item in changedItems) {
            if (!initialized) continue
            val enabled = isEnabled()
            val sourceHolder = run {
                itemSources.forEach { itemSource ->
                    val candidate = itemSource.createHolder(item)
                    if (candidate != null) {
                        val created = itemCache.wrap(launcher, candidate) as ItemAdapterHolder
                        if (hideLabels) {
                            created.setLabelHidden(true)
                        }
                        return@run created
                    }
                }
                return@run null
            }
            val sourceIndex = run {
                items.forEachIndexed { index, holder ->
                    if (holder is ItemAdapterHolder && holder.item == item) {
                        return@run index
                    }
                }
                return@run -1
            }
            val currentHolder = if (sourceIndex == -1) {
                null
            } else {
                items[sourceIndex] as ItemAdapterHolder
            }
            if (sourceHolder == null) {
                if (currentHolder != null) {
                    items.removeAt(sourceIndex)
                    if (enabled) {
                        workspace.notifyItemRangeRemoved(sourceIndex, 1)
                    }
                }
                continue@createHolders
            }
            // A negative binary-search result encodes the insertion point as -(point + 1); for
            // example, -3 becomes index 2.
            var targetIndex = Collections.binarySearch(
                items,
                sourceHolder,
                itemComparator,
            )
            if (targetIndex < 0) {
                targetIndex = -(targetIndex + 1)
            }
            if (currentHolder == null) {
                items.add(targetIndex, sourceHolder)
                if (enabled) {
                    workspace.notifyItemRangeInserted(targetIndex, 1)
                }
            } else if (sourceIndex == targetIndex) {
                // When the slot is unchanged, the holder is swapped in place and reported as
                // changed.
                items[sourceIndex] = sourceHolder
                if (enabled) {
                    workspace.notifyItemChanged(sourceIndex)
                }
            } else {
                // When the old holder sorts before the new one, it lies before the target slot, so
                // removing it shifts the target down by one. For example, in [A, B, C, D] with B
                // at 1, a new B' that sorts between C and D gives target 3. After the removal, [A,
                // C, D] makes the target 2, which yields [A, C, B', D].
                val comp = itemComparator.compare(currentHolder, sourceHolder)
                items.removeAt(sourceIndex)
                if (comp < 0) {
                    targetIndex--
                }
                items.add(targetIndex, sourceHolder)
                if (enabled) {
                    val screen = screen
                    // The move is reported through the screen's adapter as a change at the old
                    // index followed by a move to the new index.
                    screen.adapter.notifyItemRangeChanged(sourceIndex, 1, null)
                    screen.adapter.notifyItemMoved(sourceIndex, targetIndex)
                }
            }
        }
        // Rechecks whether the most-used tutorial prompt should be requested now that the row set
        // has changed.
        bindPromotions()
    }

    override fun onItemsUpdated(
        holder: HomeList,
        added: List<LauncherItem>,
        removed: List<LauncherItem>,
        id: Collection<LauncherItem>,
        byPackage: Collection<LauncherItem>,
        orderChanged: Boolean,
    ) {
        // Updates that only reorder the list are ignored here.
        if (orderChanged) return
        // The LinkedHashSet drops duplicates between added and removed while keeping their
        // insertion order.
        val allItems = LinkedHashSet<LauncherItem>().apply {
            addAll(added)
            addAll(removed)
        }
        // Only lists of type 0 are expected; any other type makes require throw
        // IllegalArgumentException.
        require(holder.type == 0)
        val changeType = holder.changeType
        if (!initialized) return
        // changeType 1 refreshes the dock, and 4 and 6 refresh search suggestions. Every type
        // except 6 also rebuilds the holders of all favorites.
        if (changeType == 1) {
            dockController.refresh()
        }
        if (changeType == 4 || changeType == 6) {
            searchController.refreshSuggestions()
        }
        if (changeType != 6) {
            allItems += homeModel.favorites.items
        }
        updateItems(allItems)
    }

    /**
     * Only type-0 lists are handled here. changeType 5 replaces the widget row, and 10 recomputes
     * the FAB state through refreshMediaVisibility.
     */
    override fun onSlotChanged(change: HomeList, oldItem: LauncherItem?, newItem: LauncherItem?) {
        if (change.type != 0) {
            return
        }
        when (change.changeType) {
            5 -> {
                replaceWidget(newItem)
                require(
                    (newItem == null || newItem is WidgetLauncherItem)
                        && (oldItem == null || oldItem is WidgetLauncherItem)
                )
                val newProvider = (newItem as WidgetLauncherItem?)?.provider
                val oldProvider = (oldItem as WidgetLauncherItem?)?.provider
                // The layout refresh and analytics event happen only when the provider differs, so
                // rebinding the same provider just replaces the row. The event is logged only when
                // a widget is present afterwards.
                if (newProvider != oldProvider) {
                    if (newItem != null) {
                        analytics.logEvent("widget_add")
                    }
                    screen.refreshLayout()
                }
            }

            10 -> refreshMediaVisibility()
        }
    }

    /**
     * Clock and widget rows depend on the top padding, so both are rebuilt when the page starts
     * and when the padding metrics change.
     */
    override fun onStart() {
        refreshClockItem()
        refreshWidget()
    }

    override fun onMetricsChanged(layout: FavoritesPaddingSettings) {
        refreshClockItem()
        refreshWidget()
    }

    /**
     * Builds a fresh ClockItem. With labels hidden, the clock is forced off and its size is -2;
     * otherwise its size is the current top padding. When its layoutInfo differs from the previous
     * item's, updateItem is first called on the previous one with add false; the new one then
     * replaces a matching row or is inserted.
     */
    fun refreshClockItem() {
        val oldClockItem = clockItem
        val clockSize = if (isLabelsHidden) {
            -2
        } else {
            layoutInfo.currentTopPadding
        }
        val item = ClockItem(
            launcher,
            showClock && !isLabelsHidden,
            showCalendar,
            isLabelsHidden,
            clockSize,
        )
        if (oldClockItem != null && item.layoutInfo != oldClockItem.layoutInfo) {
            updateItem(oldClockItem, false)
        }
        updateItem(item, true)
        clockItem = item
    }

    fun refreshWidget() {
        replaceWidget(homeModel.widgetSlot.getItem())
    }

    /**
     * The item bound to a FAB tap, read fresh from the home model on each access.
     */
    val firstItem: LauncherItem?
        get() = homeModel.fabAction.getItem()

    // Inserts the item when it is missing, otherwise replaces or removes it.
    fun updateItem(item: ListItem?, add: Boolean) {
        // The position comes from a binary search with `itemComparator`, so `items` must stay
        // sorted by it. A null item fails this check and throws.
        if (item !is ListItem) {
            throw RuntimeException()
        }
        val enabled = isEnabled()
        val currentIndex = Collections.binarySearch(
            items,
            item,
            itemComparator,
        )
        if (currentIndex < 0) {
            val index = -(currentIndex + 1)
            items.add(index, item)
            if (enabled) {
                workspace.notifyItemRangeInserted(index, 1)
            }
        } else if (add) {
            items[currentIndex] = item
            if (enabled) {
                workspace.notifyItemChanged(currentIndex)
            }
        } else {
            items.removeAt(currentIndex)
            if (enabled) {
                workspace.notifyItemRangeRemoved(currentIndex, 1)
            }
        }
    }

    /**
     * Recomputes the FAB icon and whether the FAB action is allowed, then asks fabController to
     * redraw this host.
     */
    fun refreshMediaVisibility() {
        fabIcon = createFabIcon()
        fabActionAllowed = firstItem !is ShortcutItem || launcherState.state.isDefault
        fabController.refresh(this)
    }

    /**
     * A null item removes the current widget row, if there is one. A non-null item must be a
     * WidgetLauncherItem; it replaces or inserts the widget row.
     */
    fun replaceWidget(item: LauncherItem?) {
        TagHolder.log("replaceWidget: %s, %s", widgetItem, item)
        if (item == null) {
            val widget = widgetItem ?: return
            updateItem(widget, false)
            widgetItem = null
            // With labels hidden, writing false to the swap preference reaches
            // onSharedPreferenceChanged when the stored value changes, and that handler schedules
            // a scroll to the top.
            if (isLabelsHidden) {
                preferences.edit {
                    putBoolean(KEY_SWAP_CLOCK_WITH_WIDGET, false)
                }
            }
            // If the removed widget belonged to the app that owns the last media session,
            // checkMediaAccess rebuilds the media card that the widget had been suppressing.
            val mediaPackage = NotificationListener.instance?.summaryController
                ?.lastChange
                ?.controller
                ?.packageName
            if (mediaPackage == widget.widget.component.packageName) {
                checkMediaAccess()
            }
        } else {
            // The widget row is offset by the current top padding only while labels are hidden;
            // otherwise the offset is 0.
            val itemHolder = WidgetRow(
                launcher,
                item as WidgetLauncherItem,
                if (isLabelsHidden) {
                    layoutInfo.currentTopPadding
                } else {
                    0
                },
            )
            val currentMedia = this.mediaItem
            updateItem(itemHolder, true)
            widgetItem = itemHolder
            // A media card for the same package as the new widget is dropped, so the player is not
            // shown twice.
            if (currentMedia != null
                && itemHolder.widget.component.packageName == currentMedia.controller.packageName
            ) {
                setMediaItem(null)
            }
        }
    }

    fun setMediaItem(item: MusicCard?) {
        // The same-item return also guarantees that `mediaItem` is non-null on the removal path
        // below, where updateItem would throw on null.
        if (mediaItem == item) {
            return
        }
        val oldMedia = this.mediaItem
        // The old card's session callback and transport attachment are released before its row
        // changes.
        if (oldMedia != null) {
            oldMedia.controller.unregisterCallback(oldMedia.sessionCallback)
            oldMedia.init.mediaHub.transport.detach(oldMedia)
        }
        if (item != null) {
            updateItem(item, true)
        } else {
            updateItem(this.mediaItem, false)
        }
        this.mediaItem = item
        val kustom = kustom
        val active = item != null
        // The new active state is broadcast as a boolean variable only when either external
        // receiver is installed.
        if (kustom.wallpaperReceiver.installed || kustom.widgetReceiver.installed) {
            val intent = Intent("org.kustom.action.SEND_VAR")
            intent.putExtra("org.kustom.action.EXT_NAME", "niagara-launcher")
            intent.putExtra("org.kustom.action.VAR_NAME", "media-player")
            intent.putExtra("org.kustom.action.VAR_VALUE", active)
            kustom.context.sendBroadcast(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        tooltips.hideAll()
    }

    /**
     * Back presses are always consumed here, after hiding tooltips.
     */
    override fun onBackPressed(): Boolean {
        tooltips.hideAll()
        return true
    }

    /**
     * Removes the listeners registered in init from the home model, tick list, at-a-glance
     * settings, preferences, repository and launcher state, and clears the tutorial listener.
     */
    override fun onDetached() {
        super.onDetached()
        homeModel.listeners -= this
        appListener.tickListeners -= this
        launcher.homeSettings?.listeners?.remove(glanceListener)
        preferences.unregisterOnSharedPreferenceChangeListener(this)
        homeRepository.observers -= this
        launcherState.removeListener(this)
        tutorialManager.listener = null
    }

    /**
     * A tick acts only while this page is current; updateFabIcon then scrolls to the clock row.
     */
    override fun onTick(timeInMillis: Long) {
        if (screen.currentPage() == this) {
            updateFabIcon()
        }
    }

    override fun onHomeReselected() {
        updateFabIcon()
    }

    override fun onStateChanged(state: StateSnapshot) {
        refreshMediaVisibility()
    }

    /**
     * FAB keys rebuild the icon and redraw it only while the page is enabled. Clock keys reread
     * both flags, because either one may have changed. The media key rechecks the session, and the
     * swap key schedules a scroll to the top.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String) {
        when (key) {
            KEY_FAB_ICON_TYPE, KEY_FAB_CUSTOM_CHARACTERS, KEY_GOOGLE_BUTTON -> {
                fabIcon = createFabIcon()
                if (isEnabled()) {
                    fabController.refresh(this)
                }
            }
            KEY_SHOW_CLOCK, KEY_SHOW_CALENDAR -> {
                showClock = this.preferences.getBoolean(KEY_SHOW_CLOCK, true)
                showCalendar = this.preferences.getBoolean(KEY_SHOW_CALENDAR, true)
                refreshClockItem()
            }
            KEY_SHOW_MEDIA_PLAYER -> {
                showMediaPlayer = preferences.getBoolean(KEY_SHOW_MEDIA_PLAYER, true)
                checkMediaAccess()
            }
            KEY_SWAP_CLOCK_WITH_WIDGET -> {
                scope.launch {
                    delay(100L)
                    // tryEmit returns without suspending and can drop the event if the flow cannot
                    // take it.
                    homeRestarter.events.tryEmit(HomeAction.SMOOTH_SCROLL_TO_TOP)
                }
            }
            else -> {}
        }
    }

    /**
     * Reads the last session change through the notification listener's singleton. A null at any
     * step yields null, which updateMediaItem treats as no session.
     */
    fun checkMediaAccess() {
        val notificationListener = NotificationListener.instance
        val summaryController = notificationListener?.summaryController
        val sessionChange = summaryController?.lastChange
        updateMediaItem(sessionChange)
    }

    override fun onSessionChanged(session: SessionChange?) {
        updateMediaItem(session)
    }

    /**
     * True while layoutInfo.swapClockWithWidget is set. Clock visibility, clock size and widget
     * offset all depend on it.
     */
    val isLabelsHidden: Boolean
        get() = layoutInfo.swapClockWithWidget

    override fun onKeyChanged(user: UserKey, unlockEvent: Boolean) {

    }

    /**
     * The checks run in order. With the media player off, the card is removed; an existing card
     * with no session is removed; and an existing card whose tintColor equals the session's
     * sequence is updated in place. Otherwise a new MusicCard is built unless the widget row
     * belongs to the session's package, and setMediaItem applies the result.
     */
    fun updateMediaItem(session: SessionChange?) {
        val oldItem = this.mediaItem
        if (!showMediaPlayer) {
            setMediaItem(null)
            return
        }
        if (oldItem != null) {
            if (session == null) {
                setMediaItem(null)
                return
            }
            if (oldItem.tintColor == session.sequence) {
                val notification = session.notification
                oldItem.session = notification
                // Artwork state is recomputed only while the card has no cached icon, and any
                // pending art load is cancelled first. Artwork shows only when BuildFlags.enabled
                // is set and the notification has a large icon.
                if (oldItem.cachedIcon == null) {
                    oldItem.artLoadJob?.cancel(null)
                    val hasArtwork = BuildFlags.enabled && notification.notification.largeIcon != null
                    oldItem.showArtwork = hasArtwork
                    if (hasArtwork) {
                        oldItem.listener.refresh(oldItem, false)
                    } else if (oldItem.artwork != null) {
                        oldItem.artwork = null
                        oldItem.listener.refresh(oldItem, false)
                    }
                }
                return
            }
        }
        val item = if (session != null) {
            val widget = widgetItem
            if (widget == null
                || widget.widget.component.packageName != session.controller.packageName
            ) {
                MusicCard(launcher, session, this)
            } else {
                null
            }
        } else {
            null
        }
        setMediaItem(item)
    }

    /**
     * The card is located by binary search, and a card not in `items` is ignored. requestLayout
     * selects a notification with payload 2; otherwise a plain change is sent.
     */
    override fun refresh(item: MusicCard, requestLayout: Boolean) {
        val index = Collections.binarySearch(
            items,
            item,
            itemComparator,
        )
        if (index < 0) {
            return
        }
        if (requestLayout) {
            workspace.notifyItemChanged(index, 2)
        } else {
            workspace.notifyItemChanged(index)
        }
    }

    /**
     * Only the most-used explanation is supported. The prompt shows while its preference flag is
     * set, favorites exist and some row has viewType 12.
     */
    override fun shouldShow(type: SuggestionType): Boolean {
        require(type == SuggestionType.MOST_USED_EXPLANATION)
        return showMostUsedTutorial
            && homeModel.favorites.items.isNotEmpty()
            && items.any { it.viewType == 12 }
    }

    override fun createPrompt(
        description: SuggestionType,
        args: ActionItemArgs
    ): ActionItem {
        // The prompt's action clears the flag both in memory and in preferences, so shouldShow and
        // bindPromotions stop offering it.
        require(description == SuggestionType.MOST_USED_EXPLANATION)
        return ActionItem(
            args,
            R.string.tutorial_recently_used,
            null, 0, null, R.drawable.ic_clock_24dp, null,
            11,
            { _: Any?, _: Any? ->
                showMostUsedTutorial = false
                preferences.edit {
                    putBoolean(KEY_SHOW_MOST_USED_TUTORIAL, false)
                }
            },
            92,
        )
    }

    /**
     * The binding's source builds the prompt, which updateItem inserts or replaces at its sorted
     * position.
     */
    override fun addBinding(binding: TutorialBinding) {
        val args = ActionItemArgs(launcher, binding)
        updateItem(binding.second.createPrompt(binding.first, args), true)
        bindPromotions()
    }

    /**
     * Removes the first TutorialItem whose type matches the binding's type; if there is no match,
     * nothing happens.
     */
    override fun onSettingsEvent(item: TutorialBinding) {
        val type = item.first
        var holder: ListItem? = null
        for (i in items) {
            if (i is TutorialItem && i.type == type) {
                holder = i
                break
            }
        }
        val currentHolder = holder ?: return
        updateItem(currentHolder, false)
        bindPromotions()
    }

    /**
     * Asks tutorialManager for the most-used explanation, but only while its preference flag is
     * set.
     */
    fun bindPromotions() {
        if (showMostUsedTutorial) {
            tutorialManager.request(SuggestionType.MOST_USED_EXPLANATION, this)
        }
    }

    /**
     * Three cases are checked in order. If the action is not allowed, ProFeatureNotice is shown; a
     * bound item is run through bindView on the button; and with no item the missing-action dialog
     * opens.
     */
    override fun onFabClick(view: FloatingActionButton) {
        val firstItem = firstItem
        when {
            !fabActionAllowed -> {
                ProFeatureNotice().show()
            }

            firstItem != null -> {
                firstItem.bindView(launcher, view, null, null)
            }

            else -> {
                dialogManager.show(builder = MissingFabActionDialog.configure)
            }
        }
    }

    override fun onFabShown(fab: FloatingActionButton) {
        dialogManager.show(builder = PromoDialogBuilder(launcher))
    }

    /**
     * Outside the default state, only slide actions of actionType 4 proceed, and all others open a
     * dialog. Otherwise the button is raised by its own height while the slide item binds to it,
     * then restored and sprung back on translationY to 0 from the fling velocity. The slide is
     * always reported as handled.
     */
    override fun onFabSlide(button: FloatingActionButton, velocity: Float): Boolean {
        val slideItem = homeModel.fabSlideAction.getItem()
        val type = (slideItem as? ActiveConfig)?.actionType
        if (!launcherState.state.isDefault && (type == null || type != 4)) {
            dialogManager.show { val builder = this
                builder.setTitle(R.string.pro_feature_discovered)
                builder.setLayout(launcherState)
                builder.setNegativeButton(R.string.button_cancel, null)
            }
        } else {
            val height = button.height
            val y = button.y
            val offset = height.toFloat()
            button.y = y - offset
            if (slideItem != null) {
                slideItem.bindView(launcher, button, null, null)
            }
            button.y = button.y + offset
            val animator = SpringAnimation(button, DynamicAnimation.TRANSLATION_Y)
            animator.spring = spring
            animator.setStartVelocity(velocity)
            animator.animateToFinalPosition(0.0F)
        }
        return true
    }

    /**
     * Reads the preference on every call. With refresh false only the cached flag changes, which
     * is how init uses it before any rows exist. With refresh true every row is updated, and while
     * enabled the whole adapter range is reported changed.
     */
    fun applyHideLabels(refresh: Boolean) {
        hideLabels = preferences.getBoolean(KEY_HIDE_DESKTOP_LABELS, false)
        if (!refresh) {
            return
        }
        for (i in items) {
            i.setLabelHidden(hideLabels)
        }
        if (!isEnabled()) {
            return
        }
        val adapter = screen.adapter
        adapter.notifyItemRangeChanged(0, adapter.items.size)
    }

    override fun isVisible(): Boolean {
        return false
    }

    override fun shouldDrawOverlay(): Boolean {
        return false
    }

    /**
     * `clockEnabled` is a val set to true in init, so dots are always reported.
     */
    override fun hasDots(): Boolean {
        return clockEnabled
    }

    /**
     * Returns null while the FAB button preference is off. Custom icon types 2 and 3 apply only in
     * the default launcher state; type 3 returns a text drawable of the custom characters (empty
     * when unset) without the FloatingDrawable wrapper. Otherwise the icon follows the fab item:
     * an add icon when there is none, a package-based icon for plain items, and a per-actionType
     * icon for ActiveConfig. Unknown types throw SwitchCaseException.
     */
    fun createFabIcon(): Drawable? {
        if (!preferences.getBoolean(KEY_GOOGLE_BUTTON, false)) {
            return null
        }
        val first = firstItem
        val fabType = preferences.getInt(KEY_FAB_ICON_TYPE, 1)
        val useSesameIcon = sesame.isIntegrationEnabled
        val id = if (fabType != 1 && launcherState.state.isDefault) {
            when (fabType) {
                2 -> {
                    R.drawable.ic_outline_niagara_no_padding
                }

                3 -> {
                    val characters = preferences.getString(KEY_FAB_CUSTOM_CHARACTERS, null) ?: ""
                    val typeface = fontManager.getFontSet().pick(true, false)
                    return TextDrawable(
                        context,
                        characters,
                        -1,
                        0,
                        typeface,
                        strokeWidth = 1.0F,
                    )
                }

                else -> throw SwitchCaseException(fabType)
            }
        } else if (first == null) {
            R.drawable.ic_add_24dp
        } else if (first !is ActiveConfig) {
            resolveIconFor(first.holder.name, first)
        } else {
            when (first.actionType) {
                // actionType 1 uses the integration icon while that integration is enabled;
                // otherwise it uses the search icon.
                1 -> if (useSesameIcon) {
                    R.drawable.ic_sesame_24dp
                } else {
                    R.drawable.ic_search_24dp
                }
                2 -> R.drawable.ic_calendar_24dp
                3 -> R.drawable.ic_microphone
                4, 6 -> R.drawable.ic_google
                100 -> R.drawable.ic_replay_24dp
                else -> throw SwitchCaseException(first.actionType)
            }
        }
        return FloatingDrawable(ContextCompat.getDrawable(context, id))
    }

    // Picks a FAB icon from well-known package names, then from the item's kind.
    private fun resolveIconFor(pkg: String, item: LauncherItem): Int {
        // Package names are matched first, by exact name or prefix, each one mapping to a matching
        // browser, search or assistant icon.
        when {
            pkg == "com.google.android.googlequicksearchbox" || pkg == "com.google.android.apps.searchlite" ->
                return R.drawable.ic_google

            pkg == "com.android.chrome" || pkg == "org.bromite.bromite" || pkg.startsWith(
                "com.chrome."
            ) ->
                return R.drawable.ic_chrome

            pkg.startsWith("org.mozilla.") || pkg.startsWith("io.github.forkmaintainers.iceraven") ->
                return R.drawable.ic_firefox

            pkg == "com.duckduckgo.mobile.android" ->
                return R.drawable.ic_duck_duck_go

            pkg == "com.microsoft.emmx" ->
                return R.drawable.ic_microsoft_edge

            pkg.startsWith("com.opera.") ->
                return R.drawable.ic_opera

            pkg.startsWith("com.vivaldi.browser") ->
                return R.drawable.ic_vivaldi

            pkg.startsWith("com.brave.browser") ->
                return R.drawable.ic_brave

            pkg == "ninja.sesame.app.edge" ->
                return R.drawable.ic_sesame_24dp

            pkg == "com.google.android.apps.googleassistant" || pkg == "com.google.android.apps.assistant" || pkg == "com.amazon.dee.app" ->
                return R.drawable.ic_microphone
        }
        // Usage flags are tested in a fixed order, and the first set bit wins. For example, flags
        // 0x50 has both 0x40 and 0x10 set and yields the globe icon. If no listed bit is set, the
        // link icon is used.
        if (item is AppUsageRecord) {
            val flags = item.flags

            return when {
                0L != (flags and 0x40L) -> {
                    R.drawable.ic_globe
                }

                0L != (flags and 0x10L) -> {
                    R.drawable.ic_music_note_24dp
                }

                0L != (flags and 0x100L) -> {
                    R.drawable.ic_camera_24dp
                }
                0L != (flags and 0x400L) -> {
                    R.drawable.ic_call_24dp
                }
                0L != (flags and 0x2000L) -> {
                    R.drawable.ic_mail_outline_white_24dp
                }
                0L != (flags and 0x4000L) -> {
                    R.drawable.ic_calendar_24dp
                }
                0L != (flags and 0x100000L) ||
                        0L != (flags and 8L) ||
                        0L != (flags and 2L) -> {
                    R.drawable.ic_book
                }
                0L != (flags and 4L) -> {
                    R.drawable.ic_message_circle
                }
                else -> R.drawable.ic_link_diagonal
            }
        }
        if (item is ShortcutItem) {
            return when {
                // The folder check runs before the kind 2 check.
                item.isFolder() -> {
                    R.drawable.ic_folder_24dp
                }

                item.kind == 2 -> {
                    R.drawable.ic_sesame_24dp
                }

                else -> {
                    R.drawable.ic_link_diagonal
                }
            }
        }
        return R.drawable.ic_link_diagonal
    }

    // Scrolls the screen to the clock item.
    fun updateFabIcon() {
        // A linear equality scan looks for the clock row. If it is missing from a non-empty list,
        // the error is reported with the list contents; an empty list is ignored.
        val size = items.size
        for (i in 0 until size) {
            if (items[i] == clockItem) {
                screen.scrollTo(i)
                return
            }
        }
        if (items.isNotEmpty()) {
            ErrorReporter.report(RuntimeException("AtAGlanceHsi not found, hsiList: $items"))
        }
    }
}
