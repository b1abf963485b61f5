/*
 * Caches values per serial descriptor and per typed key in a two-level concurrent map. get looks
 * up the descriptor's inner map, then the key, and returns null when either is absent. getOrPut
 * runs the supplied function only on a miss, stores the value and creates the inner map on first
 * use.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DescriptorCache {
    public final Map<SerialDescriptor, Map<CacheKey<Object>, Object>> cache;

    public DescriptorCache() {
        this.cache = new ConcurrentHashMap<>(1);
    }

    public final <T> T get(SerialDescriptor serialDescriptor, CacheKey<T> cacheKey) {
        Map<CacheKey<Object>, Object> it = this.cache.get(serialDescriptor);
        Object obj = null;
        Object value;
        if (it == null) {
            value = null;
        } else {
            value = it.get(cacheKey);
        }

        return value != null ? (T) value : (T) obj;
    }

    public final <T> T getOrPut(SerialDescriptor serialDescriptor, CacheKey<T> cacheKey, Function0<? extends T> function0) {
        Object orPut = get(serialDescriptor, cacheKey);
        // ConcurrentHashMap rejects null values, so a function that returns null makes the put
        // below throw NullPointerException.
        if (orPut == null) {
            orPut = function0.invoke();
            Map<SerialDescriptor, Map<CacheKey<Object>, Object>> cacheMap = this.cache;
            // Lookup, creation and put are separate steps, so two threads that miss at once may
            // both run the function, and the later put replaces the earlier value.
            Map<CacheKey<Object>, Object> cacheEntryMap = cacheMap.get(serialDescriptor);
            if (cacheEntryMap == null) {
                cacheEntryMap = new ConcurrentHashMap<>(1);
                cacheMap.put(serialDescriptor, cacheEntryMap);
            }
            ((Map) cacheEntryMap).put(cacheKey, orPut);
            return (T) orPut;
        }
        return (T) orPut;
    }
}
