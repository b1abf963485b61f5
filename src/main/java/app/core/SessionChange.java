/*
 * Immutable record of one player choice: the media controller, the sequence number taken from the
 * tracker's counter, and the chosen notification.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.media.session.MediaController;

public final class SessionChange {
    public final MediaController controller;
    public final int sequence;
    public final LauncherNotification notification;

    public SessionChange(MediaController controller, int sequence, LauncherNotification notification) {
        this.controller = controller;
        this.sequence = sequence;
        this.notification = notification;
        // Calling getPackageName here means a null controller fails at once with a
        // NullPointerException.
        String packageName = controller.getPackageName();
        if (!Intrinsics.areEqual(packageName, controller.getPackageName())) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }
}
