/*
 * Marker with no members; CursorFilter casts its owner to concrete adapter types.
 */
package app.core;

public interface CursorFilterOwner {
}
