/*
 * Holds the collaborators for loading remote configuration: a store, a cache, metadata, a settings
 * cache, a fetch handler, an executor and three task runners. The constructor sets them once and
 * exposes them as final fields. Its only logic, the static toMapList, turns a JSON array of
 * objects into a list of string-to-string maps.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigLoader {

    public final ConfigStore configStore;
    public final ConfigCache cache;
    public final com.google.firebase.remoteconfig.internal.lkGmsXlkBCsKuIk7M7 configMetadata;
    public final com.google.firebase.remoteconfig.internal.dyJ12pdUCa6WZUAJse4KVufhlt settingsCache;
    public final FetchHandler fetchHandler;
    public final Executor executor;
    public final TaskRunner firstProvider;
    public final TaskRunner secondProvider;
    public final TaskRunner thirdProvider;

    public RemoteConfigLoader(
            Context context,
            com.google.firebase.lkGmsXlkBCsKuIk7M7 firebaseApp,
            ConfigStore configStore,
            ConfigCache cache,
            Executor executor,
            TaskRunner firstProvider,
            TaskRunner secondProvider,
            TaskRunner thirdProvider,
            com.google.firebase.remoteconfig.internal.lkGmsXlkBCsKuIk7M7 configMetadata,
            FetchHandler fetchHandler,
            com.google.firebase.remoteconfig.internal.dyJ12pdUCa6WZUAJse4KVufhlt settingsCache) {

        this.configStore = configStore;
        this.cache = cache;
        this.executor = executor;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.configMetadata = configMetadata;
        this.fetchHandler = fetchHandler;
        this.settingsCache = settingsCache;
    }

    /**
     * Each element must be a JSON object, or getJSONObject throws a JSONException that propagates
     * and discards the partial output; an empty array yields an empty list.
     */
    public static List<Map<String, String>> toMapList(JSONArray json) throws JSONException {
        final List<Map<String, String>> output = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            final Map<String, String> currentConfigKey = new HashMap<>();
            final JSONObject jsonObject = json.getJSONObject(i);
            final Iterator<String> jsonObjectKeys = jsonObject.keys();
            while (jsonObjectKeys.hasNext()) {
                final String currentKey = jsonObjectKeys.next();
                // getString turns non-string values into text, so [{"a":1,"b":true}] becomes
                // [{a="1", b="true"}]; the HashMap keeps no key order.
                final String currentVal = jsonObject.getString(currentKey);

                currentConfigKey.put(currentKey, currentVal);
            }

            output.add(currentConfigKey);
        }

        return output;
    }
}
