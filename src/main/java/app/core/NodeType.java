/*
 * Kinds of layout dependency node: unknown, two dimensions, four edges and baseline.
 */
package app.core;

public enum NodeType {
    UNKNOWN,
    HORIZONTAL_DIMENSION,
    VERTICAL_DIMENSION,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    BASELINE;

    private NodeType() {
    }
}
