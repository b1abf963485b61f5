package app.core;

/**
 * What a stored notification record answers about the notification it logged: its app and user,
 * its channel, importance and sentiment, and the flag bits (ongoing, group summary, conversation,
 * bubble).
 */
public interface NotificationInfo {
    String getPackageName();

    /** The app and user of the notification, the user looked up through the user cache. */
    UserKey toPackageKey(UserCache userCache);

    String getChannelId();

    boolean hasParentChannelId();

    CharSequence getChannelName();

    int getImportance();

    Integer getUserSentiment();

    String getCategory();

    boolean isOngoing();

    boolean isGroupSummary();

    boolean isConversation();

    boolean isBubble();
}
