/*
 * Room-backed ContextualProfile DAO that just keeps the database handle passed to its constructor.
 */
package core;

import androidx.room.RoomDatabase;

/**
 * The Room implementation of ContextualProfileDao.
 */
public final class ContextualProfileDaoImpl extends ContextualProfileDao {
  private final RoomDatabase __db;

  public ContextualProfileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
