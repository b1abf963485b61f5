package app.core;

/** A toggle shown with a switch at the end of its row. */
public class SwitchPreference extends TogglePreference {
    public SwitchPreference(String key) {
        super(key);
    }
}
