package app.core;

/**
 * One row of the ContextualProfile table. feedType is the row id and names the feed list (the
 * Feed table's type) that the profile shows; uuid identifies the profile.
 */
public final class RecordEntity {
  public final int feedType;
  public final String uuid;
  public final int flags;
  public final long creationTime;
  public final long lastTriggerTime;

  public RecordEntity(int feedType, String uuid, int flags, long creationTime, long lastTriggerTime) {
    this.feedType = feedType;
    this.uuid = uuid;
    this.flags = flags;
    this.creationTime = creationTime;
    this.lastTriggerTime = lastTriggerTime;
  }

  @Override
  public String toString() {
    return "RecordEntity(feedType=" + feedType + ", uuid=" + uuid + ", flags=" + flags
        + ", creationTime=" + creationTime + ", lastTriggerTime=" + lastTriggerTime + ')';
  }
}
