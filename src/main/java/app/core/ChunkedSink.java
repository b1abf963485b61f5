/*
 * Writes a body with HTTP/1.1 chunked transfer encoding onto the connection's sink. Each non-empty
 * write becomes one chunk. Closing writes the final zero-length chunk, detaches this sink's
 * timeout and sets the connection state to 3.
 */
package app.core;

public final class ChunkedSink implements Sink {
    public boolean closed;
    public final Http1Connection connection;
    public final ForwardingTimeout buffer;

    public ChunkedSink(Http1Connection connection) {
        this.connection = connection;
        this.buffer = new ForwardingTimeout(connection.sink.timeout());
    }

    @Override
    public Timeout timeout() {
        return this.buffer;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        if (!this.closed) {
            // Zero-byte writes are skipped because a zero-length chunk marks the end of the body.
            // Example: 10 bytes go out as "a\r\n", the data, then "\r\n".
            if (byteCount != 0) {
                this.connection.sink.writeHex(byteCount);
                this.connection.sink.writeText("\r\n");
                this.connection.sink.write(source, byteCount);
                this.connection.sink.writeText("\r\n");
            }
        } else {
            throw new IllegalStateException("closed".toString());
        }
    }

    @Override
    public synchronized void flush() {
        if (!this.closed) {
            this.connection.sink.flush();
        }
    }

    @Override
    public synchronized void close() {
        // The flag makes a second close do nothing, so the terminator "0\r\n\r\n" is written only
        // once.
        if (!this.closed) {
            this.closed = true;
            this.connection.sink.writeText("0\r\n\r\n");
            Http1Connection.detachTimeout(this.connection, this.buffer);
            this.connection.state = 3;
        }
    }
}
