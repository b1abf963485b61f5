/*
 * Lazily computes a value from an initializer. Concurrent callers may each run the initializer,
 * but only the first one to swap the sentinel for its result publishes that result, and every
 * later read returns it.
 */
package app.core;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazy<T> implements Lazy<T>, Serializable {
  public static final AtomicReferenceFieldUpdater<SafeLazy, Object> VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "N7nazCHiLLn");

  public volatile Function0<? extends T> initializer;
  // Holds the value; VALUE_UPDATER looks this field up by name.
  public volatile Object N7nazCHiLLn;

  public SafeLazy(Function0<? extends T> initializer) {
    this.initializer = initializer;
    this.N7nazCHiLLn = UninitializedValue.INSTANCE;
  }

  @Override
  public T getValue() {
    Object obj = this.N7nazCHiLLn;
    UninitializedValue uninitializedValue = UninitializedValue.INSTANCE;
    if (obj != uninitializedValue) {
      return (T) obj;
    }
    Function0<? extends T> function0 = this.initializer;
    if (function0 != null) {
      T t = function0.invoke();
      // A thread that loses the swap drops its own result and reads the winner's. Clearing the
      // initializer lets it be garbage-collected.
      if (VALUE_UPDATER.compareAndSet(this, uninitializedValue, t)) {
        this.initializer = null;
        return t;
      }
    }
    return (T) this.N7nazCHiLLn;
  }

  @Override
  public String toString() {
    // Calls getValue only once the value is set, so printing never runs the initializer.
    return ((this.N7nazCHiLLn != UninitializedValue.INSTANCE) ? 1 : 0) != 0 ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
  }
}
