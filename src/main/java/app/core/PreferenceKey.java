/*
 * Value key that pairs a SharedPreferences store with a key string, so HashMap lookups keyed on it
 * match only when both store and key are equal.
 */
package app.core;

import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceKey {
    public final SharedPreferences preferenceStore;

    public final String key;

    public PreferenceKey(SharedPreferences preferenceStore, String key) {
        this.preferenceStore = preferenceStore;
        this.key = key;
    }

    @Override
    public String toString() {
        return "PreferenceKey(preferenceStore=" + this.preferenceStore
                + ", key=" + this.key + ')';
    }

    @Override
    public int hashCode() {
        SharedPreferences sharedPreferences = this.preferenceStore;
        // The hash is the store's hash times 31 plus the key's hash. A null store adds 0, leaving
        // just key.hashCode(). A null key throws NullPointerException here, even though equals
        // accepts it.
        return ((((sharedPreferences == null ? 0 : sharedPreferences.hashCode()) * 31)
                + this.key.hashCode()));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreferenceKey)) {
            return false;
        }
        PreferenceKey m = (PreferenceKey) obj;

        if (!Intrinsics.areEqual(this.preferenceStore, m.preferenceStore)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, m.key)) {
            return false;
        }
        return true;
    }
}
