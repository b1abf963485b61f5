/*
 * Room-backed Notification DAO that just keeps the database handle passed to its constructor.
 */
package core;

import androidx.room.RoomDatabase;

/**
 * The Room implementation of NotificationDao.
 */
public final class NotificationDaoImpl extends NotificationDao {
  private final RoomDatabase __db;

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
