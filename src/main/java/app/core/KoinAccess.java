/*
 * Returns the Koin held in SharedState.current, whatever component is passed, and throws
 * IllegalStateException if none is set.
 */
package app.core;

public final class KoinAccess {
    public static Koin requireKoin(KoinComponent koinComponent) {
        Koin koin = SharedState.current;
        if (koin != null) {
            return koin;
        } else {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
    }
}
