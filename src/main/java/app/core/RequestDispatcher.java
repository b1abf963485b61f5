/*
 * Binder interface with a single call that takes a RemoteResponse and a RemoteRequest and may
 * throw RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface RequestDispatcher extends IInterface {
    void dispatchRequest(RemoteResponse remoteResponse, RemoteRequest request) throws RemoteException;
}
