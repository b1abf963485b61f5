/*
 * Fills a dialog builder's message with a report on the active notifications in the notification
 * listener's summary batch, one conversation message text per line. When the listener or its batch
 * is absent, or the list is empty, the message is a fixed no-notifications text. The class is
 * called as a one-argument function, which matches the arity 1 passed to the constructor.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.notification.NotificationListener;

import java.util.List;
import java.util.Objects;

public final class SnoozedNotificationsReporter extends Lambda implements Function1 {
    public final NotificationDotsController controller;

    public SnoozedNotificationsReporter(NotificationDotsController notificationDotsController) {
        super(1);
        this.controller = notificationDotsController;
    }

    @Override
    public final Object invoke(Object alertDialogBuilder) {
        DialogConfigBuilder builder = (DialogConfigBuilder) alertDialogBuilder;
        // Throws NullPointerException before any work is done if the controller is null.
        Objects.requireNonNull(this.controller);
        List<LauncherNotification> list = null;
        // A null listener or a null batch leaves list null, and that produces the same report as
        // an empty list.
        NotificationListener notificationListener = NotificationListener.Companion.getInstance();
        if (notificationListener != null) {
            SummaryBatch batchNotificationManager = notificationListener.getSummaryBatch();
            if (batchNotificationManager != null) {
                list = batchNotificationManager.fetchActiveNotifications().notifications;
            }
        }
        StringBuilder sb = new StringBuilder();
        boolean empty = true;
        if (list != null && !list.isEmpty()) {
            empty = false;
        }
        if (empty) {
            sb.append("No snoozed notifications");
        } else {
            // Each entry ends with a newline, so two notifications with texts a and b give
            // "a\nb\n", including a trailing newline.
            for (LauncherNotification launcherNotification : list) {
                sb.append(launcherNotification.getConversation().messageText);
                sb.append('\n');
            }
        }
        // The report is the dialog's message.
        builder.message = sb;
        return Unit.INSTANCE;
    }
}
