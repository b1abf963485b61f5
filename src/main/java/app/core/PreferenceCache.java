/*
 * Holds static state keyed by PreferenceKey: a list of weakly held BasePreference objects per key,
 * and a cached Boolean per key. instance is always null.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;

public final class PreferenceCache {
    public static final PreferenceCache instance = null;

    public static final HashMap<PreferenceKey, LinkedList<WeakReference<BasePreference>>> listeners = new HashMap<PreferenceKey, LinkedList<WeakReference<BasePreference>>>();

    public static final HashMap<PreferenceKey, Boolean> cachedValues = new HashMap<PreferenceKey, Boolean>();
}
