package app.core

/**
 * The shortcuts placed on the home page: the model's listed shortcuts, in the model's order, each
 * in a home row.
 */
class ShortcutsSource(initializer: LauncherInitializer, callback: PagingCallback) :
    PagingSource(initializer, callback) {
    override fun getItems(): List<LauncherItem> =
        host.workspace.getWorkspaceItems().filter { it.isListed() }

    override fun requestHolder(item: LauncherItem): SuggestionViewHolder? {
        if (item !is ActiveStateItem || !item.isListed()) return null
        val index = getItems().indexOf(item)
        if (index < 0) return null
        return SuggestionViewHolder(host, 0, ROW, index, item, null, 32)
    }

    companion object {
        const val ROW = 12
    }
}
