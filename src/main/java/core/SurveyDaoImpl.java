package core;

import androidx.room.RoomDatabase;

/**
 * The Room implementation of SurveyDao.
 */
public final class SurveyDaoImpl extends SurveyDao {
  private final RoomDatabase __db;

  public SurveyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
