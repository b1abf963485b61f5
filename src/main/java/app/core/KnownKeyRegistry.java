package app.core;

import java.util.HashSet;
import java.util.Set;

/**
 * Shared in-memory set of known keys.
 */
public class KnownKeyRegistry {

    public static final Set<String> knownKeys = new HashSet<>();
}
