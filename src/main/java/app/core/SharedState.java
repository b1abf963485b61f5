/*
 * Holds a static ServiceContainer reference and a single instance.
 */
package app.core;

public final class SharedState {
    public static ServiceContainer current;
    public static final SharedState INSTANCE = new SharedState();
}
