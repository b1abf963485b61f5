/*
 * Holds one shared EventsAuthorityProvider for callers needing that constant.
 */
package app.core;

public final class EventsAuthorityHolder {

    public static final EventsAuthorityProvider INSTANCE = new EventsAuthorityProvider();
}
