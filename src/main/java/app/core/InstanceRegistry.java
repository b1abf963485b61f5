/*
 * Keeps a static map of named registries guarded by the class lock. getInstance checks AccessGuard
 * first, then returns the entry stored under the null key. If there is no such entry, it takes a
 * creation path with disk reads allowed. clearAll only reaches the clear step when nothing is
 * registered.
 */
package app.core;

import android.content.Context;
import android.os.StrictMode;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Used to store instances by name.
 */
public final class InstanceRegistry implements InstanceSource {
    /**
     * ArrayMap is not thread-safe, so clearAll and getInstance both touch it only while holding
     * the InstanceRegistry class lock.
     */
    public static final Map<String, InstanceRegistry> instances = new ArrayMap<>();

    public static synchronized void clearAll () {
        Iterator<InstanceRegistry> iterator = instances.values().iterator();
        // Any registered instance makes clearing fail.
        if (iterator.hasNext()) {
            Objects.requireNonNull(iterator.next());
            throw null;
        }

        instances.clear();
    }

    /** Returns the instance registered under the null key. */
    public static InstanceRegistry getInstance (final Context c, final String name) {
        // This check runs before the lock is taken, so a blocked caller never waits on the
        // registry lock.
        if (AccessGuard.isBlocked()) {
            throw null;
        }
        synchronized (InstanceRegistry.class) {
            InstanceRegistry db = instances.get(null);
            if (db != null) { return db;}
            // Disk reads are allowed only for this block, and the finally clause puts back the
            // caller's previous policy even when the block throws.
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
            try {
                throw null;
            } finally {
                StrictMode.setThreadPolicy(policy);
            }
        }
    }

    @Override
    public final Object lookup (String name) {
        throw null;
    }
}
