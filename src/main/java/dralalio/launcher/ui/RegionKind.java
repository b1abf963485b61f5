/*
 * Names the kinds whose rectangles TouchRegions keeps in separate lists.
 */
package dralalio.launcher.ui;

public enum RegionKind {
    DIALOG,
    ALPHABET
}
