package app.core

/**
 * Key of one launcher item: the item's id together with its type (for example 0 an installed app,
 * 1 a widget, 3 a shortcut, 5 an app component offered as a shortcut, 7 a widget provider).
 * Stored in the item_id and item_type columns.
 */
data class AddedItem(val id: Int, val type: Int) {
    /** The id within its type; items of one type sort by it. */
    val subId: Int
        get() = id

    /** The id under which a widget's row is stored. */
    val name: Int
        get() = id

    fun hashValue(): Int = hashCode()

    /** The key packed in one int: the type in the top 8 bits, the sub id in the low 24. */
    fun toInt(): Int = (type shl 24) or (subId and 0xFFFFFF)

    /** The id the key's rows are stored under in the record table (its packed form). */
    fun generateId(): Int = toInt()

    companion object
}
