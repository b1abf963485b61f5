/*
 * Marker interface with no members, used only to tag types.
 */
package app.core;

public interface Marker2 {
}
