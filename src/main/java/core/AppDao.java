package core;

import java.util.List;

import dralalio.launcher.app.AppEntity;

/**
 * Room DAO of the App table.
 */
public abstract class AppDao {
  /** Inserts the app, or replaces the row with the same id or component and user; returns the row id. */
  public abstract long insert(AppEntity app);

  public abstract List<AppEntity> getAll();

  /** Sets the flags (hidden and the like) of the app with this row id. */
  public abstract void setFlags(long id, int flags);
}
