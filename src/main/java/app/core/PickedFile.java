/*
 * Holds the display name and byte size read for a picked document.
 */
package app.core;

public final class PickedFile {
    public final String displayName;
    public final long size;

    public PickedFile(String displayName, long size) {
        this.displayName = displayName;
        this.size = size;
    }
}
