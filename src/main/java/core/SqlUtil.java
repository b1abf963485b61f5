package core;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs a batch of schema statements on one connection, in the order given.
 */
public final class SqlUtil {
  private SqlUtil() {
  }

  public static void execAll(SupportSQLiteDatabase db, String... statements) {
    for (String statement : statements) {
      db.execSQL(statement);
    }
  }
}
