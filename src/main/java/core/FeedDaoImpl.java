package core;

import androidx.room.RoomDatabase;

/**
 * The Room implementation of FeedDao.
 */
public final class FeedDaoImpl extends FeedDao {
  private final RoomDatabase __db;

  public FeedDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
