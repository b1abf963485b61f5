package com.google.android.gms.common.api.internal;

import androidx.annotation.RecentlyNonNull;

import app.core.Feature;

/**
 * Keeps a listener holder together with the features, a flag and a number used when registering it.
 */
public abstract class Ho177nb94TsroZO1beY3psskje<A, L> {

  public final Feature[] ZEuG2mb5Nsj1pUyFuF8Wn5;

  public final boolean B7OTo4S3u5W9fSpseYZ0Gek;

  public final int lB9xd4wdPRpNGiFDopRt;

  public final I2Ymrd6SJj1ZBps<L> jAtptGc3KfYpxf3p;

  /**
   * The holder is taken as a raw type, so its listener type is not checked against L.
   */
  public Ho177nb94TsroZO1beY3psskje(
          @RecentlyNonNull I2Ymrd6SJj1ZBps listenerHolder,
          Feature[] features,
          boolean autoResolve,
          int requestCode) {
      this.jAtptGc3KfYpxf3p = listenerHolder;
      // The array is stored by reference, not copied, so later changes to it show through here.
      this.ZEuG2mb5Nsj1pUyFuF8Wn5 = features;
      this.B7OTo4S3u5W9fSpseYZ0Gek = autoResolve;
      this.lB9xd4wdPRpNGiFDopRt = requestCode;
    }
}
