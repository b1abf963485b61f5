/*
 * Binder interface with a single onResult callback that delivers one result object.
 */
package app.core;

import android.os.IInterface;

import com.google.android.gms.common.internal.jMgCJ9oqGhxZDpFxC;

public interface StatusCallback extends IInterface {
    void onResult(jMgCJ9oqGhxZDpFxC result);
}
