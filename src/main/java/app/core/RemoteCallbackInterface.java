/*
 * Binder interface that adds nothing to IInterface, so implementers still supply asBinder.
 */
package app.core;

import android.os.IInterface;

public interface RemoteCallbackInterface extends IInterface {
}
