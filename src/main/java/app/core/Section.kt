package app.core

/**
 * A group of searchable rows. A search looks through the first section, where the all-apps
 * panel puts its rows in list order.
 */
class Section(@JvmField val items: List<Item>) {
    /**
     * One searchable row: [key] is what the row opens (one result per key), [searchText] its label
     * in the normalized lower-case form queries are matched against, [row] the list row itself.
     */
    class Item(@JvmField val key: Any?, @JvmField val searchText: String, @JvmField val row: ListItem)
}
