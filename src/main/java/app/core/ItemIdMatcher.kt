package app.core

/** Matches the workspace item (shortcut) with the given id. */
class ItemIdMatcher(private val id: Int) : (LauncherItem) -> Boolean {
    override fun invoke(item: LauncherItem): Boolean = item.itemKey.id == id
}

/**
 * Removes every element that matches, walking the list by index; returns whether any was removed.
 */
fun <T> MutableList<T>.removeIfIndexed(predicate: (T) -> Boolean): Boolean {
    var removed = false
    var i = 0
    while (i < size) {
        if (predicate(this[i])) {
            removeAt(i)
            removed = true
        } else {
            i++
        }
    }
    return removed
}
