package app.core;

/**
 * One row of the Oc table: an item was opened at {@link #timestamp}. {@link #info} names the item
 * (type 0 = app, key = its App row id; type 2 = shortcut, key = its Shortcut row id).
 */
public final class UsageEvent {
    public final Info info;
    public final long timestamp;
    public final int timeZoneOffset;
    /** How long the item stayed open, in ms. */
    public final int duration;
    public final int flags;

    public UsageEvent(Info info, long timestamp, int timeZoneOffset, int duration, int flags) {
        this.info = info;
        this.timestamp = timestamp;
        this.timeZoneOffset = timeZoneOffset;
        this.duration = duration;
        this.flags = flags;
    }

    /** The opened item: its id and its item type. */
    public static final class Info {
        public final int key;
        public final int type;

        public Info(int key, int type) {
            this.key = key;
            this.type = type;
        }

        /** Kotlin callers write {@code info + " "}: the text form followed by the given text. */
        public String plus(String text) {
            return this + text;
        }

        @Override
        public String toString() {
            return type + ":" + key;
        }
    }
}
