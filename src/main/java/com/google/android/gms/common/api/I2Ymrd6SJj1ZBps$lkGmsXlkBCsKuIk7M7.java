/*
 * Deprecated marker interface that adds nothing to the error listener it extends.
 */
package com.google.android.gms.common.api;

import core.ErrorListener;

@Deprecated
public interface I2Ymrd6SJj1ZBps$lkGmsXlkBCsKuIk7M7 extends ErrorListener {
}
