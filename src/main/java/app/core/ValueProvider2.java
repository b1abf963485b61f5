package app.core;

/**
 * Single-method source that returns a ProvidedValue on each call to provide.
 */
public interface ValueProvider2 {
    ProvidedValue provide();
}
