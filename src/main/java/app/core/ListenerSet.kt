package app.core

/**
 * Builds a list's rows together with its fast-scroll sections: every row added whose category
 * differs from the row before starts a new section at that row's position.
 */
class ListenerSet(
    @Suppress("UNUSED_PARAMETER") definition: LauncherInitializer,
    capacity: Int,
) {
    /** One fast-scroll section: what it shows, the row it scrolls to (-1: none) and its category. */
    class Listener @JvmOverloads constructor(
        @JvmField val model: Any?,
        @JvmField val position: Int,
        @JvmField val category: ItemCategory? = null,
    ) {
        override fun toString(): String = when (model) {
            is SelectWidgetItemModel -> model.label.toString()
            is ItemCategory -> model.label
            else -> category?.label ?: ""
        }
    }

    @JvmField
    val items: MutableList<ListItem> = ArrayList(capacity + 2)

    @JvmField
    val listeners: MutableList<Listener> = ArrayList()

    /** The sections, as the pages that take them read them. */
    val positions: List<Listener>
        get() = listeners

    private var lastCategory: ItemCategory? = null

    fun add(item: ListItem) {
        val category = item.getCategory()
        if (category != null && category != lastCategory && category.label.isNotEmpty()) {
            listeners.add(Listener(category, items.size, category))
        }
        lastCategory = category
        items.add(item)
    }
}
