package app.core;

/** Where a SensorReading comes from; no caller reads a member of it. */
public final class ReadingSource {
}
