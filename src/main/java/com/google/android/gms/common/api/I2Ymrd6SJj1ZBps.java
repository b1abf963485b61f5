/*
 * Deprecated abstract base with no members other than a static initializer.
 */
package com.google.android.gms.common.api;

import java.util.Collections;
import java.util.WeakHashMap;

@Deprecated
public abstract class I2Ymrd6SJj1ZBps {

  static {
    Collections.newSetFromMap(new WeakHashMap<>());
  }
}
