package app.core;

/**
 * The view tags a TaskRunner of kind 0 sets: the time (System.nanoTime) under timestampTagId and an
 * emptied tag under clearTagId; -1 leaves that tag alone.
 */
public final class ViewTagConfig {
    public int timestampTagId = -1;
    public int clearTagId = -1;
}
