/*
 * Lifecycle observer that fans start and stop events out to a shared list of usage listeners. It
 * remembers the hash code of the owner that started last and turns a stop into onHidden only for
 * that owner, so a late stop from an older owner is ignored. The list is copy-on-write, so
 * listeners can be added or removed while a loop is running.
 */
package dralalio.launcher.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import androidx.lifecycle.LifecycleOwner;
import app.core.UsageListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class HomeActivityLifecycleCallbacks implements LifecycleEventObserver {
    public final CopyOnWriteArrayList<UsageListener> stopListeners = new CopyOnWriteArrayList<>();
    /** The updater and changelog code read the same list under this name. */
    public final CopyOnWriteArrayList<UsageListener> listeners = stopListeners;
    public int lastStartedOwnerHash;

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (event) {
            case ON_START: {
                // Hash codes can collide, so two distinct owners with equal hashes count as the
                // same one here.
                lastStartedOwnerHash = lifecycleOwner.hashCode();
                for (UsageListener listener : stopListeners) {
                    listener.onStart();
                }
                break;
            }
            case ON_STOP: {
                if (lifecycleOwner.hashCode() == lastStartedOwnerHash) {
                    // Only notify when the owner that started last is the one stopping.
                    for (UsageListener listener : stopListeners) {
                        listener.onHidden();
                    }
                }
                break;
            }
        }
    }
}
