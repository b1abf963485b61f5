package app.core

/** Matches the app widget item with the given id. */
class WidgetIdMatcher(private val id: Int) : (LauncherItem) -> Boolean {
    override fun invoke(item: LauncherItem): Boolean = item.itemKey.id == id
}
