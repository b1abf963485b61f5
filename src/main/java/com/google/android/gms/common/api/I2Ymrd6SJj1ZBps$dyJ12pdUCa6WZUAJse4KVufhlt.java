/*
 * Deprecated marker interface that adds nothing to the result listener it extends.
 */
package com.google.android.gms.common.api;

import app.core.ResultListener;

@Deprecated
public interface I2Ymrd6SJj1ZBps$dyJ12pdUCa6WZUAJse4KVufhlt extends ResultListener {
}
