package com.google.android.gms.common.api.internal;

import androidx.annotation.RecentlyNonNull;

/**
 * Base for methods tied to the key of a held listener.
 */
public abstract class JmxVuU2eVFamwQYmOUdN<A, L> {

  /**
   * Stores the key as given; subclasses read it through the final field.
   */
  public JmxVuU2eVFamwQYmOUdN(@RecentlyNonNull I2Ymrd6SJj1ZBps$lkGmsXlkBCsKuIk7M7<L> listenerKey) {
    this.jAtptGc3KfYpxf3p = listenerKey;
  }

  public final I2Ymrd6SJj1ZBps$lkGmsXlkBCsKuIk7M7<L> jAtptGc3KfYpxf3p;

}
