package core;

import androidx.room.RoomDatabase;

import app.core.ShortcutDatabase;

/**
 * The Room implementation of ShortcutDatabase.
 */
public final class ShortcutDatabaseImpl extends ShortcutDatabase {
  private final RoomDatabase __db;

  public ShortcutDatabaseImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
