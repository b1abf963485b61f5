/*
 * Buffer paired with how many of its leading bytes hold data.
 */
package app.core;

public class LogSnapshot {
    public final byte[] data;
    public final int length;

    public LogSnapshot(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }
}
