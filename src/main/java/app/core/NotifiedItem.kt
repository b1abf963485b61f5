package app.core

/** An item row that shows its item's notification summary, at the row and column of the item. */
open class NotifiedItem(
    val viewModel: ViewModel,
    inner: WrappedItem,
    val notification: LauncherNotification?,
    val row: Int,
    val column: Int
) : ProxyItem(inner)
