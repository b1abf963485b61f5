/*
 * BaseWrapper subclass that only carries a Play services listener holder for a
 * LocationCallbackAdapter, set at construction.
 */
package app.core;

import com.google.android.gms.common.api.internal.I2Ymrd6SJj1ZBps;

public final class PendingResultWrapper extends BaseWrapper {
    public final I2Ymrd6SJj1ZBps<LocationCallbackAdapter> listenerHolder;

    public PendingResultWrapper(I2Ymrd6SJj1ZBps<LocationCallbackAdapter> listenerHolder) {
        this.listenerHolder = listenerHolder;
    }
}
