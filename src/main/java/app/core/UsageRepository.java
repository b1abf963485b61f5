package app.core;

import java.util.List;

/**
 * Room DAO of the Activity table: how long the screen was in use, one row per period.
 */
public abstract class UsageRepository {
  public abstract void insert(ActivityEntity activity);

  /** The periods that started in [start, end), oldest first. */
  public abstract List<ActivityEntity> getActivities(long start, long end);
}
