/*
 * Value key that pairs a listener with a string id so it can be used in hash-based collections.
 * The listener is compared by reference and the id by content.
 */
package com.google.android.gms.common.api.internal;

/** Identifies a listener by its reference together with a string key. */
public final class I2Ymrd6SJj1ZBps$lkGmsXlkBCsKuIk7M7<L> {

  public final L jAtptGc3KfYpxf3p;
  public final String ZEuG2mb5Nsj1pUyFuF8Wn5;

  public I2Ymrd6SJj1ZBps$lkGmsXlkBCsKuIk7M7(L listener, String id) {
    this.jAtptGc3KfYpxf3p = listener;
    this.ZEuG2mb5Nsj1pUyFuF8Wn5 = id;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof I2Ymrd6SJj1ZBps$lkGmsXlkBCsKuIk7M7)) {
      return false;
    }
    I2Ymrd6SJj1ZBps$lkGmsXlkBCsKuIk7M7 other = (I2Ymrd6SJj1ZBps$lkGmsXlkBCsKuIk7M7) object;
    // Because listeners are compared by reference, two distinct listeners with the same id are
    // different keys. This id must be non-null, or the call throws a NullPointerException.
    return jAtptGc3KfYpxf3p == other.jAtptGc3KfYpxf3p && ZEuG2mb5Nsj1pUyFuF8Wn5.equals(other.ZEuG2mb5Nsj1pUyFuF8Wn5);
  }

  @Override
  public final int hashCode() {
    // Uses the identity hash so that the hash stays consistent with the reference comparison in
    // equals.
    return (System.identityHashCode(jAtptGc3KfYpxf3p) * 31) + ZEuG2mb5Nsj1pUyFuF8Wn5.hashCode();
  }
}
