/*
 * handle never returns normally: a null event, or otherwise requireNonNull(null), throws
 * NullPointerException.
 */
package app.core;

import java.util.Objects;

public final class ThrowingConsumer implements EventListener {
    public static final EventListener INSTANCE = new ThrowingConsumer();

    @Override
    public final void handle(Event event) {
        Objects.requireNonNull(event);
        Objects.requireNonNull(null);
        throw null;
    }
}
