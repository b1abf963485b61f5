package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * One row of the Feed table: the item at position index of the list (id, type). timestamp is
 * when the row was last uploaded in a usage report (0: not yet), rev its flags.
 */
public final class FeedEntryDao {
  public final int id;
  public final int type;
  public final AddedItem addedItem;
  public final int index;
  public final long timestamp;
  public final int rev;

  public FeedEntryDao(int id, int type, AddedItem addedItem, int index, long timestamp, int rev) {
    this.id = id;
    this.type = type;
    this.addedItem = addedItem;
    this.index = index;
    this.timestamp = timestamp;
    this.rev = rev;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof FeedEntryDao)) return false;
    FeedEntryDao entry = (FeedEntryDao) other;
    return id == entry.id && type == entry.type && Intrinsics.areEqual(addedItem, entry.addedItem)
        && index == entry.index && timestamp == entry.timestamp && rev == entry.rev;
  }

  @Override
  public int hashCode() {
    return ((((id * 31 + type) * 31 + addedItem.hashCode()) * 31 + index) * 31
        + Long.hashCode(timestamp)) * 31 + rev;
  }

  @Override
  public String toString() {
    return "FeedEntryDao(id=" + id + ", type=" + type + ", addedItem=" + addedItem + ", index="
        + index + ", timestamp=" + timestamp + ", rev=" + rev + ')';
  }
}
