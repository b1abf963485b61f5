package app.core

import kotlin.Pair

/**
 * An item row with dots for the notifications of the other items of its app (other profiles),
 * each dot paired with the item it belongs to; the row's own summary may be null.
 */
class DottedItem(
    viewModel: ViewModel,
    inner: WrappedItem,
    notification: LauncherNotification?,
    val dots: List<Pair<IconRecord, LauncherNotification>>,
    row: Int,
    column: Int
) : NotifiedItem(viewModel, inner, notification, row, column)
