/*
 * Lazily creates one shared IconPackManager under a lock on the holder instance, so concurrent
 * first calls still build only one manager.
 */
package app.core;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public class SingletonHolder {
    public static SingletonHolder instance = new SingletonHolder();
    public IconPackManager iconPackManager = null;

    @RecentlyNonNull
    public static IconPackManager getIconPackManager(@RecentlyNonNull Context context) {
        synchronized (instance) {
            if (instance.iconPackManager == null) {
                // Prefers the application context for the shared manager and falls back to the
                // given context when getApplicationContext() returns null.
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                instance.iconPackManager = new IconPackManager(appContext);
            }

            return instance.iconPackManager;
        }
    }
}
