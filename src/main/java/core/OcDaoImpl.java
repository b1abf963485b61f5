package core;

import androidx.room.RoomDatabase;

/**
 * The Room implementation of OcDao.
 */
public final class OcDaoImpl extends OcDao {
  private final RoomDatabase __db;

  public OcDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
