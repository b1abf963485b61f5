package app.core;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Information about a notification intended for use in rendering.
 * This class retrieves the app label, title, text and time of a
 * notification in a format that can be used for rendering the
 * information on screen.
 */
public final class NotificationSummary {

    public CharSequence title;
    public final RelativeTimeText whenInfo;
    public String appName;
    public final CharSequence messageText;
    public final CharSequence text;
    public final CharSequence conversationTitle;
    /** The relative time text the row last showed; appName holds it formatted. */
    public CharSequence cachedRelativeText;

    public NotificationSummary(LauncherNotification data) {
        Bundle extras = data.extras;
        Context context = data.context;
        long when = data.notification.when;
        // rebuilt notifications keep the application info under another key
        ApplicationInfo applicationInfo = (ApplicationInfo) extras.getParcelable(
            extras.containsKey("android.appInfo")
                ? "android.appInfo"
                : "android.rebuild.applicationInfo");

        // conversationTitle actually holds the application's label, not a conversation name.
        this.conversationTitle = applicationInfo == null ? null : context
            .getPackageManager()
            .getApplicationLabel(applicationInfo)
            .toString();

        Bundle extras2 = data.extras;
        String template = data.template;
        CharSequence text = extras2.getCharSequence(Notification.EXTRA_TITLE);

        // A title that just repeats the app label is dropped.
        if (Intrinsics.areEqual(text, conversationTitle)) {
            text = null;
        }

        StringBuilder b = new StringBuilder();
        // Messaging style is handled only when BuildFlags allows it; otherwise such notifications
        // fall to the default branch.
        if (BuildFlags.messagingStyleSupported
            && Intrinsics.areEqual(template, "android.app.Notification$MessagingStyle")
        ) {
            Parcelable[] parcelables = extras2.getParcelableArray(Notification.EXTRA_MESSAGES);
            if (parcelables != null) {
                List<MessagingMessage> messages = MessagingMessage.Companion.fromParcelables(parcelables);
                if (!messages.isEmpty()) {
                    // Only the latest message is summarised.
                    MessagingMessage last = CollectionsKt.last(messages);
                    CharSequence userName = last.sender == null ? null : last.sender.name;
                    CharSequence group = extras2.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE);

                    // a conversation title takes the place of the title
                    if (group != null && group.length() != 0) {
                        text = group;
                    }

                    // For sender "Ann", text "hi" and title "Chat", the body is "Ann: hi"; if the
                    // title were "Ann", it would be just "hi".
                    if (userName != null && userName.length() != 0
                        && !Intrinsics.areEqual(text, userName)
                    ) {
                        b.append(userName);
                        b.append(": ");
                    }
                    b.append(last.text);
                }
            }
        } else if (Intrinsics.areEqual(template, "android.app.Notification$InboxStyle")) {
            // An inbox notification gives "summary\nfirst line", or just the first line if the
            // summary text is empty.
            appendText(extras2, b);
            CharSequence[] lines = extras2.getCharSequenceArray("android.textLines");
            CharSequence textLine = lines == null || lines.length == 0 ? null : lines[0];
            if (textLine != null) b.append(textLine);
        } else { // Default notification type
            appendText(extras2, b);
        }

        this.messageText = text;
        this.text = b.toString();
        // A time is shown only when the show-when flag is set and when is non-zero.
        this.whenInfo = extras.getBoolean(Notification.EXTRA_SHOW_WHEN) && when != 0
            ? new RelativeTimeText(
                data.context,
                when,
                false,
                false,
                12)
            : null;
    }

    /**
     * Appends non-empty EXTRA_TEXT followed by a newline, so the result always ends in a line
     * break.
     */
    public final void appendText(Bundle extras, StringBuilder builder) {
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        if (text != null && text.length() != 0) {
            builder.append(text);
            builder.append('\n');
        }
    }
}
