package app.core;

public abstract class BaseHolder {
    /**
     * The marker is accepted but neither stored nor used.
     */
    public BaseHolder(DefaultMarker marker) {}
    public BaseHolder() {}
}
