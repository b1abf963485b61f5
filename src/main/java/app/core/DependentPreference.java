/*
 * Publishes a toggle preference's checked state to a shared cache so that preferences depending on
 * it can follow it. attachDependency records the value under a key built from the screen's shared
 * preferences and this preference's key. It then pushes that value, as the enabled flag, to each
 * still-live listener registered under the same key.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * Base class for preferences whose checked state enables or disables the preferences depending on them.
 */
public abstract class DependentPreference extends BasePreference {
    public DependentPreference(String str) {
        super(str);
    }

    public final void attachDependency() {
        PreferenceCache preferenceCache = PreferenceCache.instance;
        PreferenceScreen screen = this.screen;
        if (screen == null) {
            throw new IllegalStateException("Preference must be attached to a screen first".toString());
        }
        PreferenceKey cacheKey = new PreferenceKey(screen.sharedPreferences, key);
        // Subclasses must be TogglePreference, or this cast throws ClassCastException.
        boolean enabled = ((TogglePreference) this).checked;
        PreferenceCache.cachedValues.put(cacheKey, enabled);

        Iterable<WeakReference<BasePreference>> linkedList =
                (LinkedList<WeakReference<BasePreference>>) PreferenceCache.listeners.get(cacheKey);
        if (linkedList != null) {
            for (WeakReference<BasePreference> weakReference : linkedList) {
                BasePreference preference = weakReference.get();
                // Listeners are held weakly, so preferences already collected are skipped rather
                // than updated.
                if (preference == null) {
                    continue;
                }
                preference.enabled = enabled;
                preference.notifyDependencyChanged();
            }
        }
    }
}
