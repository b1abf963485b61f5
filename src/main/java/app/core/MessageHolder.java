/*
 * Immutable pair of a message target and an Android Message, with a static Companion instance;
 * annotated for API level 30.
 */
package app.core;

import android.annotation.TargetApi;
import android.os.Message;

@TargetApi(30)
public final class MessageHolder {

    public final MessageTarget target;
    public final Message message;

    public MessageHolder(MessageTarget target, Message message) {
        this.target = target;
        this.message = message;
    }

    public static final MessageHolder$Companion Companion = new MessageHolder$Companion();
}
