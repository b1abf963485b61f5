/*
 * Result that calls every provider once, on the first get(), and caches the collected values.
 * Later calls reuse that cache, and each returns a fresh unmodifiable view of it.
 */
package app.core;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LazyUnmodifiableSet<T> implements Result {
  public volatile Set<T> cachedSet = null;
  public volatile Set<Result<T>> providers;

  public LazyUnmodifiableSet(Collection<Result<T>> providersList) {
    providers = Collections.newSetFromMap(new ConcurrentHashMap<>());
    providers.addAll(providersList);
  }

  @Override
  public Object get() {
    if (cachedSet == null) {
      synchronized (this) {
        if (cachedSet == null) {
          Set<T> resolved = Collections.newSetFromMap(new ConcurrentHashMap<>());
          synchronized (this) {
            for (Result<T> provider : providers) {
              // Equal values collapse into one element. A null value throws NullPointerException,
              // because the ConcurrentHashMap-backed set rejects null keys.
              resolved.add(provider.get());
            }
            cachedSet = resolved;
            providers = null;
          }
        }
      }
    }
    return Collections.unmodifiableSet(cachedSet);
  }
}
