/*
 * Writes a body of known length straight to the connection's sink, adding no framing. Each write
 * checks its byte count against the source buffer before forwarding. Closing writes nothing: it
 * detaches the timeout and sets the connection state to 3, once.
 */
package app.core;

public final class FixedLengthSink implements Sink {
    public boolean closed;
    public final Http1Connection connection;
    public final ForwardingTimeout buffer;

    public FixedLengthSink(Http1Connection connection) {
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
            // The count is validated against source.size before any byte reaches the connection.
            NetUtils.checkOffsetAndCount(source.size, 0L, byteCount);
            this.connection.sink.write(source, byteCount);
            return;
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public void flush() {
        if (!this.closed) {
            this.connection.sink.flush();
        }
    }

    @Override
    public void close() {
        if (!this.closed) {
            this.closed = true;
            Http1Connection.detachTimeout(this.connection, this.buffer);
            this.connection.state = 3;
        }
    }
}
