/*
 * A callback for state changes and updates of a ServiceStateInfo.
 */
package app.core;

public interface ServiceStateListener {
    void onStateChanged(ServiceStateInfo stateInfo, int value);

    void onStateUpdated(ServiceStateInfo stateInfo, int value, boolean flag);
}
