package com.google.android.gms.common.api.internal;

/**
 * Listener method that also keeps the object it was created for.
 */
public final class SmERGbtjbsTsDtkP82ovcUOuWU extends JmxVuU2eVFamwQYmOUdN {

    public final BsRRX40BqnN8 ZEuG2mb5Nsj1pUyFuF8Wn5;

    public SmERGbtjbsTsDtkP82ovcUOuWU(BsRRX40BqnN8 owner, I2Ymrd6SJj1ZBps$lkGmsXlkBCsKuIk7M7 listenerKey) {
      // The key goes to the base class and the owner is stored beside it.
      super(listenerKey);
      this.ZEuG2mb5Nsj1pUyFuF8Wn5 = owner;
    }
}
