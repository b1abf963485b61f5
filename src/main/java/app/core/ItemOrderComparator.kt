/*
 * Sorts items by the TileTypes rank of their key, breaking ties with sort order.
 */
package app.core

import java.util.Comparator

class ItemOrderComparator : Comparator<ListItem> {
    override fun compare(left: ListItem, right: ListItem): Int {
        // Non-OrderedItem input throws IllegalArgumentException.
        require(left is OrderedItem && right is OrderedItem)
        
        val kindCompare = TileTypes.rank(left.key()).compareTo(TileTypes.rank(right.key()))
        if (kindCompare != 0) return kindCompare
        
        return left.sortOrder().compareTo(right.sortOrder())
    }
}
