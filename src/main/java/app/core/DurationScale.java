package app.core;

/** The unit DurationUtils.toMinutes counts in. */
public enum DurationScale {
    MINUTES
}
