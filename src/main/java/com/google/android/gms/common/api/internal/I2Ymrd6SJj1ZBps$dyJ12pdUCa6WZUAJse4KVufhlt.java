package com.google.android.gms.common.api.internal;

import androidx.annotation.RecentlyNonNull;

/**
 * Callback that the held listener is handed to on the holder's handler.
 */
public interface I2Ymrd6SJj1ZBps$dyJ12pdUCa6WZUAJse4KVufhlt<L> {

  /** Notifies the listener. */
  void jAtptGc3KfYpxf3p(@RecentlyNonNull L listener);

  /** Called when the listener is gone or notifying it threw. */
  void ZEuG2mb5Nsj1pUyFuF8Wn5();
}
