package app.core;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of a MessagingStyle notification, read from the bundles of its EXTRA_MESSAGES
 * array: the text and, when known, the sender.
 */
public final class MessagingMessage {
    public static final Companion Companion = new Companion();

    public final CharSequence text;
    public final long time;
    /** null for messages of the device's user. */
    public final Sender sender;

    public MessagingMessage(CharSequence text, long time, Sender sender) {
        this.text = text;
        this.time = time;
        this.sender = sender;
    }

    /** The person a message came from. */
    public static final class Sender {
        public final CharSequence name;

        public Sender(CharSequence name) {
            this.name = name;
        }
    }

    public static final class Companion {
        /** The messages in order; entries that are not bundles or carry no text are skipped. */
        public List<MessagingMessage> fromParcelables(Parcelable[] parcelables) {
            List<MessagingMessage> messages = new ArrayList<>(parcelables.length);
            for (Parcelable parcelable : parcelables) {
                if (!(parcelable instanceof Bundle)) {
                    continue;
                }
                Bundle bundle = (Bundle) parcelable;
                CharSequence text = bundle.getCharSequence("text");
                if (text == null) {
                    continue;
                }
                messages.add(new MessagingMessage(text, bundle.getLong("time"), senderOf(bundle)));
            }
            return messages;
        }

        private static Sender senderOf(Bundle bundle) {
            // The platform writes the sender as an android.app.Person from API 28, and as a plain
            // name before; androidx writes its own Person as a bundle.
            if (Build.VERSION.SDK_INT >= 28 && bundle.containsKey("sender_person")) {
                Parcelable person = bundle.getParcelable("sender_person");
                if (person instanceof android.app.Person) {
                    return new Sender(((android.app.Person) person).getName());
                }
            }
            Bundle person = bundle.getBundle("person");
            if (person != null) {
                return new Sender(person.getCharSequence("name"));
            }
            CharSequence name = bundle.getCharSequence("sender");
            return name == null ? null : new Sender(name);
        }
    }
}
