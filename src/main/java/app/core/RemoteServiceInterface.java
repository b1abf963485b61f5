package app.core;

import android.os.IInterface;

/**
 * Marker interface for binder interfaces.
 */

public interface RemoteServiceInterface extends IInterface {}
