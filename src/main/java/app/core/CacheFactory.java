/*
 * Builds a new LruCache holding at most 64 entries on each invoke; its INSTANCE seeds a lazy
 * shortcut cache.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.util.LruCache;

public final class CacheFactory extends Lambda implements Function0 {
   public static final CacheFactory INSTANCE = new CacheFactory();

   public CacheFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new LruCache(64);
   }
}
