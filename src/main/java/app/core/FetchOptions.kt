package app.core

/**
 * What the reply popup loads for an item: the kind of load (2: the popup's own item, 3: the item
 * at index among the popup's items), the first row (offset) and the most rows it shows (limit).
 */
data class FetchOptions(val mode: Int, val index: Int, val offset: Int, val limit: Int)
