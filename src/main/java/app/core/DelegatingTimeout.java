/*
 * Every timeout query and setter is passed straight to the current delegate and returns whatever
 * the delegate returns, so chained calls continue on the delegate rather than on this wrapper.
 */
package app.core;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * A timeout that forwards calls to {@code delegate}.
 */
public class DelegatingTimeout extends IoTimeout {
  /**
   * Public and non-final, so it can be swapped to send all later calls to another timeout.
   */
  public IoTimeout delegate;

  public DelegatingTimeout(IoTimeout delegate) {
    this.delegate = delegate;
  }

  @Override
  public long timeoutNanos() {
    return delegate.timeoutNanos();
  }

  @Override
  public boolean hasDeadline() {
    return delegate.hasDeadline();
  }

  @Override
  public void throwIfReached() throws InterruptedIOException {
    delegate.throwIfReached();
  }

  @Override public IoTimeout timeout(long timeout, TimeUnit unit) {
    return delegate.timeout(timeout, unit);
  }

  @Override
  public IoTimeout clearTimeout() {
    return delegate.clearTimeout();
  }

  @Override
  public IoTimeout clearDeadline() {
    return delegate.clearDeadline();
  }

  @Override
  public IoTimeout deadlineNanoTime(long deadlineNanoTime) {
    return delegate.deadlineNanoTime(deadlineNanoTime);
  }
}
