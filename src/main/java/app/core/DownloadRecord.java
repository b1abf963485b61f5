/*
 * Mutable record of one download: pack name, path, size, total bytes, a status code, and start and
 * end times, all set together by the constructor.
 */
package app.core;

public final class DownloadRecord {
    public long size;
    public int status;
    public long startTime;
    public long endTime;
    public long totalBytes;
    public String path;
    public String packName;

    public DownloadRecord(String packName, String path, long size, int status, long totalBytes, long startTime, long endTime) {
        this.packName = packName;
        this.path = path;
        this.size = size;
        this.status = status;
        this.totalBytes = totalBytes;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
