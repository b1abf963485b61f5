package dralalio.launcher.model;

/**
 * Signals to the home screen; the only one requests activity recreation.
 */
public enum HomeSignal {
    RECREATE_HOME_ACTIVITY;
}
