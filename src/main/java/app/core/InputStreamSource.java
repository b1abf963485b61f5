/*
 * Adapts an InputStream to Source. Each read checks the timeout, then copies at most the tail
 * segment's free space from the stream into the sink Buffer.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamSource implements Source {
  public final InputStream input;
  public final Timeout timeout;

  public InputStreamSource(InputStream input, Timeout timeout) {
    this.input = input;
    this.timeout = timeout;
  }

  @Override public long read(Buffer sink, long byteCount) throws IOException {
    if (byteCount == 0L) return 0L;
    if (!(byteCount >= 0)) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
    try {
      timeout.throwIfReached();
      Segment tail = sink.writableSegment(1);
      // 8192 is the capacity of one segment
      int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
      int bytesRead = input.read(tail.data, tail.limit, maxToCopy);
      if (bytesRead == -1) {
        // At end of stream an empty tail is unlinked and recycled, so the buffer keeps no empty
        // segment.
        if (tail.pos == tail.limit) {
          sink.head = tail.pop();
          SegmentPool.recycle(tail);
        }
        return -1;
      }
      tail.limit += bytesRead;
      sink.size += bytesRead;
      return bytesRead;
    } catch (AssertionError e) {
      // Only this Android socket error becomes an IOException; other AssertionErrors propagate
      // unchanged.
      if (SocketErrors.isAndroidGetsocknameError(e)) {
        throw new IOException(e);
      }
      throw e;
    }
  }

  @Override public void close() throws IOException {
    input.close();
  }

  @Override public Timeout timeout() {
    return timeout;
  }

  @Override public String toString() {
    return "source(" + input + ')';
  }
}
