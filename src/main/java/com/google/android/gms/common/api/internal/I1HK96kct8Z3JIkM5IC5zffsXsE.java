/*
 * Runnable that takes the client from the parent it was given. When run, it tells that client to
 * disconnect, with a message saying it was signed out.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.lkGmsXlkBCsKuIk7M7$BsRRX40BqnN8;

/**
 * Disconnects the client because its account was signed out.
 */
public final class I1HK96kct8Z3JIkM5IC5zffsXsE implements Runnable {

  public final wvF5cGvCAOop9xdid9ZiF qttoMAhkMwEv;

  public I1HK96kct8Z3JIkM5IC5zffsXsE(wvF5cGvCAOop9xdid9ZiF parent) {
      this.qttoMAhkMwEv = parent;
  }

  @Override
  public final void run() {
    lkGmsXlkBCsKuIk7M7$BsRRX40BqnN8 apiClient = qttoMAhkMwEv.jAtptGc3KfYpxf3p.ZEuG2mb5Nsj1pUyFuF8Wn5;
    // The message starts with the client's runtime class name, so a client of class X gives "X
    // disconnecting because it was signed out."
    apiClient.lB9xd4wdPRpNGiFDopRt(
        apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
  }
}
