package app.core;

/** Whether the owner of a PollingController polls at all. */
public class PollingConfig {
    public boolean enabled;
}
