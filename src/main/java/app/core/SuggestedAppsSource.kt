package app.core

/**
 * The home page's most used apps: the installed apps that were opened at least once, the most
 * opened first (LauncherItem.smartComparator), at most MAX_ITEMS of them, each in a suggestion row
 * (view type 12).
 */
class SuggestedAppsSource(initializer: LauncherInitializer, callback: PagingCallback) :
    PagingSource(initializer, callback) {
    private var shown: List<LauncherItem> = emptyList()

    override fun getItems(): List<LauncherItem> {
        // The features page's switch hides the whole row.
        if (!host.mostUsedTracker.isShown()) {
            shown = emptyList()
            return shown
        }
        val apps = host.workspace.getVisibleScreens()
            .filter { it.getRefCount() > 0 }
            .sortedWith(LauncherItem.smartComparator)
            .take(MAX_ITEMS)
        shown = apps
        return apps
    }

    override fun requestHolder(item: LauncherItem): SuggestionViewHolder? {
        val index = shown.indexOf(item)
        if (index < 0) return null
        return SuggestionViewHolder(host, VIEW_TYPE, ROW, index, item, null, 32)
    }

    /** A launch changes the counts: the list is read again, and the rows of what left or came in are rebuilt. */
    override fun onItemsAdded(items: List<LauncherItem>) {
        val before = shown
        val after = getItems()
        if (before != after) {
            callback.updateItems(LinkedHashSet(before + after))
        }
    }

    companion object {
        const val MAX_ITEMS = 4
        const val VIEW_TYPE = 12
        const val ROW = 11
    }
}
