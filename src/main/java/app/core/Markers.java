/*
 * Holds two shared Marker3 instances, created with the labels NULL and DONE.
 */
package app.core;

public final class Markers {
    public static final Marker3 NULL_MARKER = new Marker3("NULL");
    public static final Marker3 DONE_MARKER = new Marker3("DONE");
}
