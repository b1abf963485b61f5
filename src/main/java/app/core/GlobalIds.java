package app.core;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids for list rows that stand for no stored item (search bar, settings entries): unique for the
 * life of the process and outside the range of stored item ids.
 */
public final class GlobalIds {
    private static final AtomicLong next = new AtomicLong(Long.MAX_VALUE / 2);

    private GlobalIds() {
    }

    public static long nextGlobalId() {
        return next.getAndIncrement();
    }
}
