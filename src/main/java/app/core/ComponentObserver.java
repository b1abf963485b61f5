package app.core;

/**
 * Watches the AppComponent that ProviderFunction resolves from the Koin scope; its callers only
 * create it.
 */
public final class ComponentObserver {
    public ComponentObserver(AppComponent component) {
    }
}
