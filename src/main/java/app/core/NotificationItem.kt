package app.core

/**
 * What a notification row shows and sorts by, independent of the platform notification behind it
 * (LauncherNotification is the listener's implementation).
 */
interface NotificationItem {
    val category: String?
    val packageName: String
    /** False for ongoing notifications, which the user cannot dismiss. */
    val isDismissableFlag: Boolean
    val channelId: String
    val title: CharSequence
    val colorOverride: Int?
    val importance: Int
    val isMessagingStyle: Boolean
    val isGroupedOverride: Boolean
    val hasChannelName: Boolean
    val hasCustomStyle: Boolean

    /** The app and user whose dots this item counts towards. */
    fun userKey(itemContext: ItemContext): UserKey
}
