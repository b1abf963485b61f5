/*
 * Data holder for a named record with a timestamp, an expiry time and a list of items; only the
 * retry count can change after construction.
 */
package app.core;

import java.util.List;

public final class TimedRecord {
  public final String name;
  public final long timestampMillis;
  public int retries;
  public final long expiresAt;
  public final List<RecordItem> items;

  public TimedRecord(String name, long timestampMillis, int retries, long expiresAt, List<RecordItem> items) {
    this.name = name;
    this.timestampMillis = timestampMillis;
    this.retries = retries;
    this.expiresAt = expiresAt;
    this.items = items;
  }
}
