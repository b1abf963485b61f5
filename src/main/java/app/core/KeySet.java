/*
 * Wraps a fixed, read-only set of string keys that only of can build.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** A fixed set of short keys. */
public final class KeySet {
    public final Set<String> keys;

    private KeySet(Set<String> keys) {
        this.keys = keys;
    }

    public static KeySet of(String... keys) {
        // Duplicates collapse and argument order stays, so of("a","b","a") gives [a, b].
        return new KeySet(Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(keys))));
    }
}
