package app.core

/**
 * Key of one launcher item: the item's id together with its type (for example 1 a widget, 3 a
 * shortcut, 5 an app, 7 a widget provider). Stored in the item_id and item_type columns.
 */
data class AddedItem(val id: Int, val type: Int) {
    /** The id within its type; items of one type sort by it. */
    val subId: Int
        get() = id

    /** The id under which a widget's row is stored. */
    val name: Int
        get() = id

    fun hashValue(): Int = hashCode()

    companion object
}
