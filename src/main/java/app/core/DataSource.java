package app.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * A readable run of bytes of known length, opened at a position for a given length
 * (ClippedDataSource narrows one to a window of another).
 */
public abstract class DataSource {
    public DataSource() {
    }

    /** Number of bytes this source holds. */
    public abstract long length();

    /** A stream over length bytes starting at position. */
    public abstract InputStream open(long position, long length) throws IOException;

    public abstract void close() throws IOException;
}
