package app.core

/**
 * The favourites row of the home page: the rows of ItemSource (the model's favourites), and
 * refresh, which has the page rebuild the row of every favourite.
 */
class DockController(initializer: LauncherInitializer, callback: PagingCallback) :
    PagingSource(initializer, callback) {
    private val favorites = ItemSource(initializer, callback)

    override fun getItems(): List<LauncherItem> = favorites.items

    override fun requestHolder(item: LauncherItem): SuggestionViewHolder? = favorites.requestHolder(item)

    fun refresh() {
        callback.updateItems(favorites.items)
    }
}
