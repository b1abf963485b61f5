package app.core;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the remote-config library's cache of fetched values (firebase-config, which no
 * registry serves; the app keeps its remote config in PreferenceStore). IntegrationCallback's
 * remote-config half names it; nothing in the build creates one. Only the members called.
 */
public final class ConfigTaskCache {
    /** The caches by file name. */
    public static final Map<String, ConfigTaskCache> instances = new HashMap<>();

    /** The values last stored, as a finished task. */
    public Task<CacheJsonParser> cachedTask;
}
