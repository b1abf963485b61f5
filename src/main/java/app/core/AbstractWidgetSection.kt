/*
 * Shows a list section for picking which widget fills the repository's widget slot, and acts on
 * the user's choice. On start it registers with the widget host as a listener and removes itself
 * on destroy; start and stop each launch updateWidgetHost, with true and false. A change from
 * widgetRepository makes selectMatchingWidget pick the entry whose widgetKey equals the current
 * widget's, or noWidgetItem, before the list is refreshed. populateItems lists the no-widget item,
 * then the selected widget, then other entries up to MAX_WIDGETS, and then a "more widgets"
 * action. A choice tagged with this section's loadingState either calls onAttach on the current
 * widget or adds the chosen widget through the widget manager.
 */
package app.core

import androidx.core.content.ContextCompat
import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import dralalio.launcher.widget.LauncherAppWidgetHost
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class AbstractWidgetSection(
    appContext: LauncherInitializer,
    itemChangeSet: ItemChangeSet,
    val widgetRepository: WidgetRepository,
    enableSearch: Boolean = true,
    showCount: Boolean = true,
    layoutWidth: Int = 3,
) : BaseWidgetSection(appContext, itemChangeSet, enableSearch, showCount, layoutWidth, true),
    LauncherAppWidgetHost.Listener {

    // A model-only item (NoWidgetItemModel.TYPE): title and icon from resources (mask 500).
    val noWidgetItem = NoWidgetItemModel(appContext, R.string.no_widget, null, R.drawable.ic_block_white_24dp, null, null, 0, true, false, 500)

    val selectWidgetItem = SelectWidgetItemModel(
        icon = ContextCompat.getDrawable(context, R.drawable.ic_widget_small_24dp),
        label = appContext.context.getString(R.string.app_options_select_widget),
    )

    val selectWidgetAction = ActionItemModel(
        appContext = appContext,
        itemName = R.string.app_options_select_widget,
        itemIcon = R.drawable.ic_widget_24dp,
        function = ShowPromptFunction(appContext, this),
        itemVisible = selectWidgetItem,
    )

    val moreWidgetsItem = ActionItemModel(
        appContext = appContext,
        itemName = R.string.app_options_select_more_widgets,
        itemIcon = R.drawable.ic_expand_more_24dp,
        function = ShowPromptFunction(appContext, this),
        itemVisible = selectWidgetItem,
        iconSize = 28,
    )

    val widgetManager = appContext.widgetManager

    /**
     * Null until selectMatchingWidget runs, which sets it to a matching entry from widgetEntries
     * or to noWidgetItem.
     */
    var selectedItem: LauncherItem? = null
    var widgetEntries: List<WidgetItem> = emptyList()

    val loadingState = LoadingState(true)

    override fun onStart() {
        super.onStart()

        widgetManager.appWidgetHost.listeners.add(this)
        scope.launch {
            updateWidgetHost(true)
        }
    }

    override fun onStop() {
        scope.launch {
            updateWidgetHost(false)
        }
    }

    override fun onDataChanged(
        changeSet: ItemChangeSet,
        oldItems: List<LauncherItem>,
        newItems: List<LauncherItem>,
        addedItems: Collection<LauncherItem>,
        removedItems: Collection<LauncherItem>,
        inSection: Boolean,
    ) {
        // Only changes from widgetRepository are handled here, by reselecting and then refreshing;
        // any other change set goes to the base handler instead.
        if (changeSet == widgetRepository) {
            selectMatchingWidget()
            refreshItems()
        } else super.onDataChanged(
            changeSet = changeSet,
            oldItems = oldItems,
            newItems = newItems,
            addedItems = addedItems,
            removedItems = removedItems,
            inSection = inSection
        )
    }

    fun selectMatchingWidget() {
        val currentAppWidget = currentWidget()

        // With no current widget the compared key is null, so an entry matches only if its own
        // widgetKey is also null; otherwise the selection falls back to noWidgetItem.
        val static = widgetEntries.find {
            currentAppWidget?.widgetKey == it.widgetKey
        }

        selectedItem = static ?: noWidgetItem
    }

    fun currentWidget(): ResizableWidgetHost? {
        return widgetRepository.context
    }

    override fun populateItems(op: ListenerSet, list: List<LauncherItem>) {
        if (widgetManager.isNormalMode) {
            val selected = selectedItem
            // Nothing is listed when there are no entries and the no-widget item is selected;
            // addSelectWidgetAction handles that same case by putting selectWidgetAction first.
            if (widgetEntries.isNotEmpty() || selected != noWidgetItem) {
                var count = 0

                addItem(
                    op,
                    noWidgetItem,
                    viewType = 5,
                    header = selectWidgetItem,
                    loadingState = loadingState,
                    isMatching = noWidgetItem == selected
                )

                if (selected != null && selected != noWidgetItem) {
                    addItem(
                        op,
                        selected,
                        viewType = 3,
                        header = selectWidgetItem,
                        loadingState = loadingState,
                        isMatching = true
                    )
                    count++
                }

                // the selected widget counts towards the limit of listed widgets
                for (item in widgetEntries) {
                    if (item == selected) {
                        continue
                    }
                    addItem(
                        op,
                        item,
                        viewType = 3,
                        header = selectWidgetItem,
                        loadingState = loadingState,
                        isMatching = false
                    )
                    // With ten entries and one of them selected, the selected one brings count to
                    // 1, the loop adds seven more and stops at 8, so eight widgets are shown; the
                    // no-widget item is not counted.
                    count++

                    if (count >= MAX_WIDGETS) {
                        break
                    }
                }

                // The more-widgets action is added whether or not the loop stopped at the limit.
                op.add(moreWidgetsItem)
            }
        }
    }

    override fun onSelectionChanged(
        ei: LauncherItem,
        openWidget: Boolean,
        hzv: LoadingState,
    ) {
        super.onSelectionChanged(ei, openWidget, hzv)

        // Choices made under any other loading state are left to the base class.
        if (hzv == loadingState) {
            when (ei) {
                noWidgetItem -> {
                    currentWidget()?.onAttach(appContext)
                }
                is WidgetItem -> {
                    val currentWidget = currentWidget()
                    // Choosing the widget that is already shown starts no addWidget call;
                    // otherwise the add runs in scope, so this method returns before the widget
                    // exists.
                    if (currentWidget?.widgetKey != ei.widgetKey) {
                        scope.launch {
                            val widget = widgetManager.addWidget(ei, widgetRepository)
                            Timber.i("new widget: $widget")
                        }
                    }
                }
                else -> throw SwitchCaseException(ei.itemKey.type)
            }
        }
    }

    open fun getEmptyItems(): List<UserKey> {
        return emptyList()
    }

    override fun addSelectWidgetAction(list: MutableList<ListItem>) {
        // Same condition under which populateItems lists nothing, so the prompt action takes the
        // place of the empty list.
        if (widgetEntries.isEmpty() && selectedItem == noWidgetItem) {
            list.add(0, selectWidgetAction)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the listener added in onStart; onStop only launches updateWidgetHost(false)
        // and leaves the listener registered.
        widgetManager.appWidgetHost.listeners.remove(this)
    }

    companion object {
        const val MAX_WIDGETS = 8
    }
}
