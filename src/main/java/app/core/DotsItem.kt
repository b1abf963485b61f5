package app.core

/**
 * One notification of an item's popup: the notification, the item it belongs to, its view
 * model, where it is shown, whether it animates in, and whether it is the only one.
 */
class DotsItem(
    val viewModel: ViewModel,
    val notification: LauncherNotification,
    val item: LauncherItem,
    val notificationViewModel: NotificationViewModel,
    val position: DotPosition,
    val emitAnim: Boolean,
    val isSingle: Boolean
)
