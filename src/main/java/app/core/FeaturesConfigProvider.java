package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remotely set feature flags (such as "enable_quick_purchase"). A flag nobody has set answers
 * null, which its readers count as off.
 */
public final class FeaturesConfigProvider {
    private final Map<String, Boolean> flags = new ConcurrentHashMap<>();

    public Boolean flag(String name) {
        return flags.get(name);
    }

    /** Stores the value fetched for the flag. */
    public void setFlag(String name, boolean value) {
        flags.put(name, value);
    }
}
