/*
 * Collects writes in an in-memory Buffer and passes them on to the wrapped Sink. Each write method
 * checks closed, appends to buffer, then calls emitCompleteSegments, which forwards everything
 * except a partly filled shared tail segment, so small writes can wait until flush or close. flush
 * forwards all buffered bytes and then flushes the sink; close forwards what remains once, closes
 * the sink and marks the object closed. After close, every write method, flush and
 * emitCompleteSegments throw IllegalStateException, while close itself returns quietly.
 */
package app.core;

import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedSink {

    /**
     * Holds bytes not yet forwarded; getBuffer exposes it directly, so bytes added through it skip
     * the closed check until the next emit or flush.
     */
    public final Buffer buffer;
    /**
     * Set by close even when forwarding or closing the sink failed.
     */
    public boolean closed;
    public final Sink sink;

    public RealBufferedSink(Sink sink) {
        this.sink = sink;
        this.buffer = new Buffer();
    }

    @Override
    public BufferedSink writeByte(int b) {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeByte(b);
        return emitCompleteSegments();
    }

    public BufferedSink writeBytes(byte[] bArr, int i, int i2) {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.write(bArr, i, i2);
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink writeShort(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeShort(i);
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink writeBytes(byte[] bArr) {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.write(bArr, 0, bArr.length);
        return emitCompleteSegments();
    }

    @Override
    public Buffer getBuffer() {
        return this.buffer;
    }

    @Override
    public void close() {
        if (this.closed) {
            return;
        }
        // The first failure is kept so the sink is still closed when forwarding the tail fails; a
        // later failure from close is dropped.
        Throwable th = null;
        try {
            if (this.buffer.size > 0) {
                Sink sink = this.sink;
                Buffer buffer = this.buffer;
                sink.write(buffer, buffer.size);
            }
        } catch (Throwable th2) {
            th = th2;
        }
        try {
            this.sink.close();
        } catch (Throwable th3) {
            if (th == null) {
                th = th3;
            }
        }
        // Set before rethrowing, so a second close call returns without retrying.
        this.closed = true;
        if (th != null) {
            // Rethrows the kept throwable unchanged, checked or not; sneakyThrow never returns
            // normally.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void write(Buffer buffer, long j) {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        // Moves j bytes from the given buffer into this one; unlike the other writes it returns
        // nothing.
        this.buffer.write(buffer, j);
        emitCompleteSegments();
    }

    @Override
    public void flush() {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        // Forwards everything, including a partial tail segment, before flushing the sink.
        if (this.buffer.size > 0) {
            Sink sink = this.sink;
            Buffer buffer = this.buffer;
            sink.write(buffer, buffer.size);
        }
        this.sink.flush();
    }

    @Override
    public BufferedSink writeByteString(ByteString byteString) {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeByteString(byteString);
        return emitCompleteSegments();
    }

    @Override
    public boolean isOpen() {
        return !this.closed;
    }

    public BufferedSink emitCompleteSegments() {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        Buffer buffer = this.buffer;
        long size = buffer.size;
        long j = 0;
        if (size != 0) {
            j = size;
            // Hold back the bytes of a tail segment that is not yet full.
            Segment segment = buffer.head.prev;
            int i = segment.limit;
            // For example, with 10000 bytes buffered and a shared tail at pos 0 and limit 1808, j
            // becomes 10000 - 1808 = 8192; a tail at limit 8192 or not shared leaves j equal to
            // size.
            if (i < 8192 && segment.shared) {
                j = size - (i - segment.pos);
            }
        }
        // An empty buffer, or one holding only such a tail, forwards nothing.
        if (j > 0) {
            this.sink.write(this.buffer, j);
        }
        return this;
    }

    @Override
    public BufferedSink writeInt(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeInt(i);
        return emitCompleteSegments();
    }

    @Override
    public Timeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public BufferedSink writeDecimalLong(long j) {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeDecimalLong(j);
        return emitCompleteSegments();
    }

    @Override
    public String toString() {
        return "buffer(" + this.sink + ')';
    }

    @Override
    public int write(ByteBuffer byteBuffer) {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        // Returns the count of bytes taken from byteBuffer, not the count forwarded to the sink.
        int write = this.buffer.write(byteBuffer);
        emitCompleteSegments();
        return write;
    }

    @Override
    public BufferedSink writeUtf8(String str) {
        if (this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        // Encodes the whole string, from index 0 to its length.
        this.buffer.writeUtf8(str, 0, str.length());
        return emitCompleteSegments();
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
