/*
 * Size-bounded text log kept in a RingFile. write stores each message as one timestamped line and
 * drops the oldest entries until the file fits maxSize. readBytes walks the entries in order and
 * returns their bytes. Either method opens the shared RingFile lazily, and resetAnalyticsData
 * closes it and clears the field so the next call reopens it.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Objects;

public class LogFile implements LogSink {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final File file;
    public final int maxSize;
    public RingFile ringFile;

    public LogFile(File file, int maxSize) {
        this.file = file;
        this.maxSize = maxSize;
    }

    @Override
    public void write(long t, String s) {
        // If opening fails, the field stays null and the message is dropped; the next write tries
        // to open the file again.
        if (ringFile == null) {
            try {
                ringFile = new RingFile(file);
            } catch (IOException e) {
                // Failed to initialize.
                Objects.toString(file);
            }
        }
        if (ringFile == null)
            // do nothing.
            return;

        try {
            if (s == null) s = "null";
            // Long messages keep only their tail: with maxSize 1000, a 400-character message
            // becomes "..." plus its last 250 characters.
            if (s.length() > maxSize / 4) {
                s = "..." + s.substring(s.length() - maxSize / 4);
            }
            // Line breaks become spaces so each entry stays a single line.
            s = s.replaceAll("\r", " ");
            s = s.replaceAll("\n", " ");

            byte[] data = String.format(Locale.US, "%d %s%n", t, s).getBytes(UTF_8);
            ringFile.append(data);

            // Drop the oldest entries until the file fits into the size limit.
            while(!ringFile.isEmpty() && ringFile.size() > maxSize){
                ringFile.removeOldest();
            }
        } catch (IOException ioException) {
            /* ignore */
        }
    }

    @Override
    public String getAppInstanceId() {
        // Returns the whole log decoded as UTF-8 text, or null when the file is absent or cannot
        // be opened.
        byte[] data = readBytes();
        if (data == null) return null;
        return new String(data, UTF_8);
    }

    @Override
    public void resetAnalyticsData() {
        try {
            if (ringFile != null) ringFile.close();
        } catch (IOException e) {
        }
        ringFile = null;
    }

    public byte[] readBytes(){
        LogSnapshot data = null;
        if (file.exists()) {
            if (ringFile == null) {
                try {
                    ringFile = new RingFile(file);
                } catch (IOException e) {
                    // Failed to initialize.
                    Objects.toString(file);
                }
            }
            if (ringFile != null) {
                // Kept in an array so the count reaches the snapshot even when a read fails
                // partway; the snapshot then covers only the bytes read.
                int[] nOffset = {0};
                byte[] bytes = new byte[ringFile.size()];
                try {
                    synchronized (ringFile) {
                        int nEntryOffset = ringFile.header.next;
                        for (int i = 0; i < ringFile.entryCount; i++) {
                            RingFile.RingEntry entry = ringFile.entryAt(nEntryOffset);
                            RingFile.EntryReader reader = new RingFile.EntryReader(ringFile, entry, null);
                            final int entryLength = entry.length;
                            try{
                                reader.read(bytes, nOffset[0], entryLength);
                                nOffset[0] += entryLength;
                            }finally {
                                reader.close();
                            }
                            // The next entry starts 4 bytes plus the entry length past its offset,
                            // and nextOffset maps that position back into the file.
                            nEntryOffset = ringFile.nextOffset(entry.offset + 4 + entry.length);
                        }
                    }
                } catch (IOException ignore) {}
                data = new LogSnapshot(bytes, nOffset[0]);
            }
        }
        if (data == null) return null;

        // Copies only the filled prefix of the buffer.
        byte[] result = new byte[data.length];
        System.arraycopy(data.data, 0, result, 0, data.length);
        return result;
    }
}
