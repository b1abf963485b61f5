package dralalio.launcher.model;

/**
 * Signals to the home screen: one requests activity recreation, READY tells it the home model's
 * favourites are in place (the home activity then refreshes its rows).
 */
public enum HomeSignal {
    RECREATE_HOME_ACTIVITY,
    READY;
}
