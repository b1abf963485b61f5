package app.core;

import android.content.SharedPreferences;
import java.util.UUID;

/**
 * The anonymous id under which usage reports are sent, kept in the preferences. A new one is made
 * on first use and whenever usage analytics are turned off.
 */
public final class UsageIdStore {
    static final String KEY_USAGE_ID = "dralalio.launcher.key.USAGE_ID";

    private final SharedPreferences prefs;

    public UsageIdStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public UUID generate() {
        return UUID.randomUUID();
    }

    public UUID getId() {
        String stored = prefs.getString(KEY_USAGE_ID, null);
        if (stored != null) {
            try {
                return UUID.fromString(stored);
            } catch (IllegalArgumentException ignored) {
                // An unreadable id is replaced below.
            }
        }
        UUID id = generate();
        setId(id);
        return id;
    }

    public void setId(UUID id) {
        prefs.edit().putString(KEY_USAGE_ID, id.toString()).apply();
    }

    public UUID getUsageId() {
        return getId();
    }

    @Override
    public String toString() {
        return getId().toString();
    }
}
