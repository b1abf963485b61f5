/*
 * Two callbacks used by RemoteConfigLoader. buildTask takes the tasks from the loader's runner and
 * second provider, combines them, and continues with an ActionHandler on the loader's executor.
 * applyFetchedConfigs runs on a finished task: on success it resets the runner's cached task,
 * deletes the storage file, and feeds the result's JSON array into the loader's cache.
 */
package app.core;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public final class ConfigFetchContinuation
        implements PendingTaskSource, TaskSource2 {
    public final RemoteConfigLoader source;

    public ConfigFetchContinuation(RemoteConfigLoader o, int index) {
        this.source = o;
    }

    @Override
    public Object applyFetchedConfigs(Task t) {
        RemoteConfigLoader o = this.source;
        // A failed task returns false and leaves the cached task and the file untouched.
        if (!t.isSuccessful()) return false;

        // Reset the cached task and delete its backing file
        ConfigTaskCache runner = o.runner;
        // Each reset holds the lock of the object it changes: the runner for the cached task, the
        // storage for its file.
        synchronized (runner) {
            runner.cachedTask = Tasks.forResult(null);
        }
        ConfigFileStorage storage = runner.storage;
        synchronized (storage) {
            storage.context.deleteFile(storage.fileName);
        }

        if (t.getResult() !=  null) {
            CacheJsonParser a = (CacheJsonParser) t.getResult();
            JSONArray array = a.jsonArray;

            if (o.cache != null) {
                // A conversion or cache error is swallowed, so the method still returns true once
                // the cache has been cleared.
                try {
                    List<Map<String, String>> map = RemoteConfigLoader.toMapList(array);
                    o.cache.put(map);

                } catch (JSONException | AbtException ignored) {
                }
            }
        }
        return true;
    }

    @Override
    public Task buildTask(Object o) {
        RemoteConfigLoader a = this.source;
        Task<CacheJsonParser> t1 = a.runner.getTask();
        Task<CacheJsonParser> t2 = a.secondProvider.getTask();

        return Tasks.JAxC9uSdV9jjZmGrSLskKh2jj52A(t1, t2).EPSCt7zQJfdRYnv7dvGf(a.executor, new ActionHandler(a, t1, t2));
    }
}
