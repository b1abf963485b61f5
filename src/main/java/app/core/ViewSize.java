/*
 * Immutable holder of an integer width and height together with an associated TimedRecord.
 */
package app.core;

public final class ViewSize {
    public final int width;
    public final int height;
    public final TimedRecord timedRecord;

    public ViewSize(int width, int height, TimedRecord timedRecord) {
        this.width = width;
        this.height = height;
        this.timedRecord = timedRecord;
    }
}
