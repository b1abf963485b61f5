/*
 * Supplies a position as a long through a single getter.
 */
package app.core;

public interface PositionProvider {
    long getPosition();
}
