/*
 * Content observer that, on each change, clears the owner's cached value and bumps a shared
 * measurement counter under the owner's lock, then notifies every owner listener while
 * synchronized on the owner.
 */
package app.core;

import android.database.ContentObserver;

public final class SettingsObserver extends ContentObserver {
    public final SettingsOwner owner;

    public SettingsObserver(SettingsOwner settingsOwner) {
        // No Handler is given, so onChange is not posted to a looper and may run off the main
        // thread, hence the locking below.
        super(null);
        this.owner = settingsOwner;
    }

    @Override
    public final void onChange(boolean z) {
        SettingsOwner settingsOwner = this.owner;
        // The cache is cleared before listeners are told, so a listener that reads the value gets
        // a fresh one.
        synchronized (settingsOwner.lock) {
            settingsOwner.cachedValue = null;
            com.google.android.gms.internal.measurement.wvF5cGvCAOop9xdid9ZiF.EPSCt7zQJfdRYnv7dvGf.incrementAndGet();
        }
        synchronized (settingsOwner) {
            for (Listener listener : settingsOwner.listeners) {
                listener.notifyChanged();
            }
        }
    }
}
