package app.core;

/** An entry of a TimedRecord's items; no caller reads a member of it. */
public final class RecordItem {
}
