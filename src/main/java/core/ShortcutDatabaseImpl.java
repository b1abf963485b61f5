/*
 * Maps ShortcutEntity objects to rows of the Shortcut table and back. The constructor builds the
 * insert adapter, the update adapter and a shared delete statement once. Each write runs inside
 * its own transaction, and both adapters fill the 24 columns through bindAll, so their bind order
 * always matches COLUMNS. Reads build a RoomSQLiteQuery and hand it to query(), which maps every
 * row and then releases the cursor and the statement; the lookups by user, package and shortcut id
 * share their binding through byKey. Every method first asserts that it is not running inside a
 * suspending transaction.
 */
package core;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.core.ShortcutDatabase;
import dralalio.launcher.shortcut.ShortcutEntity;

/**
 * The Room implementation of ShortcutDatabase.
 */
public final class ShortcutDatabaseImpl extends ShortcutDatabase {
  /**
   * Column order here fixes placeholder positions 1 to 24 of the insert, and bindAll binds fields
   * in exactly this order, so reordering one means reordering the other.
   */
  private static final String COLUMNS = "`id`,`package_name`,`class_name`,`user`,`shortcut_id`,"
      + "`launch_intents`,`categories`,`label`,`original_label`,`normalized_label`,`flags`,"
      + "`original_icon`,`original_icon_color`,`time_stamp`,`type`,`fallback_app_id`,`app_id`,"
      + "`usage`,`icon_res`,`long_label`,`rank`,`icon`,`icon_not_badged`,`icon_color`";

  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertShortcut call.
   */
  private final EntityInsertionAdapter<ShortcutEntity> __insertionAdapterOfShortcutEntity;

  /**
   * Its query sets all 24 columns and matches the row by id; it is used by update.
   */
  private final EntityDeletionOrUpdateAdapter<ShortcutEntity> __updateAdapterOfShortcutEntity;

  /**
   * Shared DELETE statement that deleteById acquires and releases on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ShortcutDatabaseImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShortcutEntity = new EntityInsertionAdapter<ShortcutEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity gets its id from the database
        // when id is the integer primary key. For example, id 0 inserts a fresh row, while id 7
        // goes in as 7. OR REPLACE removes any existing row that clashes on a unique constraint,
        // such as row 7, before inserting.
        return "INSERT OR REPLACE INTO `Shortcut` (" + COLUMNS + ") VALUES "
            + "(nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShortcutEntity value) {
        bindAll(stmt, value);
      }
    };
    this.__updateAdapterOfShortcutEntity = new EntityDeletionOrUpdateAdapter<ShortcutEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id matches the 25th placeholder; OR ABORT stops
        // this statement on a constraint violation.
        return "UPDATE OR ABORT `Shortcut` SET `id` = ?,`package_name` = ?,`class_name` = ?,"
            + "`user` = ?,`shortcut_id` = ?,`launch_intents` = ?,`categories` = ?,`label` = ?,"
            + "`original_label` = ?,`normalized_label` = ?,`flags` = ?,`original_icon` = ?,"
            + "`original_icon_color` = ?,`time_stamp` = ?,`type` = ?,`fallback_app_id` = ?,"
            + "`app_id` = ?,`usage` = ?,`icon_res` = ?,`long_label` = ?,`rank` = ?,`icon` = ?,"
            + "`icon_not_badged` = ?,`icon_color` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShortcutEntity value) {
        // Positions 1 to 24 hold the SET values; position 25 is the WHERE id. Both come from
        // value.id, so an entity with id 7 rewrites row 7 and keeps that id.
        bindAll(stmt, value);
        stmt.bindLong(25, value.id);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound by deleteById to the row id to remove.
        return "DELETE FROM `Shortcut` WHERE `id` = ?";
      }
    };
  }

  /**
   * Binds NULL for a null string instead of passing null to bindString.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Same null handling as bindString, for the icon byte arrays.
   */
  private static void bindBlob(SupportSQLiteStatement stmt, int index, byte[] value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindBlob(index, value);
    }
  }

  /**
   * Binds positions 1 to 24 in COLUMNS order. It is shared by the insert and update adapters so
   * their layouts cannot drift apart. The id is bound raw here: on insert, nullif maps 0 to NULL,
   * while on update it is used as given. Int fields are widened to long by bindLong.
   */
  static void bindAll(SupportSQLiteStatement stmt, ShortcutEntity value) {
    stmt.bindLong(1, value.id);
    bindString(stmt, 2, value.packageName);
    bindString(stmt, 3, value.className);
    stmt.bindLong(4, value.userId);
    bindString(stmt, 5, value.shortcutId);
    bindString(stmt, 6, value.launchIntents);
    bindString(stmt, 7, value.categories);
    bindString(stmt, 8, value.label);
    bindString(stmt, 9, value.originalLabel);
    bindString(stmt, 10, value.normalizedLabel);
    stmt.bindLong(11, value.flags);
    bindBlob(stmt, 12, value.originalIcon);
    stmt.bindLong(13, value.originalIconColor);
    stmt.bindLong(14, value.timeStamp);
    stmt.bindLong(15, value.type);
    stmt.bindLong(16, value.fallbackAppId);
    stmt.bindLong(17, value.appId);
    stmt.bindLong(18, value.usage);
    bindString(stmt, 19, value.iconRes);
    bindString(stmt, 20, value.longLabel);
    stmt.bindLong(21, value.rank);
    bindBlob(stmt, 22, value.icon);
    bindBlob(stmt, 23, value.iconNotBadged);
    stmt.bindLong(24, value.iconColor);
  }

  /**
   * Runs the statement and builds one ShortcutEntity per row, looking each column up by name, so
   * it expects the query to return all 24 columns (getColumnIndexOrThrow throws otherwise). No
   * match gives an empty list, not null. The statement is released here, so callers must not reuse
   * it after the call.
   */
  private List<ShortcutEntity> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The row count is only a capacity hint for the list.
      final List<ShortcutEntity> _result = new ArrayList<ShortcutEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow the ShortcutEntity constructor order, and each cursor getter's type
        // must match that parameter; id is read with getInt.
        _result.add(new ShortcutEntity(
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "package_name")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "class_name")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "user")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_id")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "launch_intents")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "categories")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "label")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "original_label")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_label")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "flags")),
            _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon_color")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "type")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_app_id")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "app_id")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "usage")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "long_label")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "rank")),
            _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "icon")),
            _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "icon_not_badged")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color"))));
      }
      return _result;
    } finally {
      // The finally block closes the cursor and then returns the query to Room's pool, even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds user at 1, package at 2 and shortcut id at 3, so sql must name its placeholders in that
   * order. A null string is bound as NULL, and since "= NULL" never matches in SQL, a null
   * packageName or shortcutId finds no row.
   */
  private static RoomSQLiteQuery byKey(String sql, long userId, String packageName, String shortcutId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
    _statement.bindLong(1, userId);
    if (packageName == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, packageName);
    }
    if (shortcutId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, shortcutId);
    }
    return _statement;
  }

  @Override
  public List<ShortcutEntity> getAll() {
    // Takes no arguments; rows come back sorted by id.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM `Shortcut` ORDER BY `id`", 0));
  }

  @Override
  public List<ShortcutEntity> getEntities(String packageName, long userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM `Shortcut` WHERE `package_name` = ? AND `user` = ? ORDER BY `id`", 2);
    // Binding positions follow the placeholders: package name at 1, user at 2.
    _statement.bindString(1, packageName);
    _statement.bindLong(2, userId);
    return query(_statement);
  }

  @Override
  public ShortcutEntity findExisting(long userId, String packageName, String shortcutId) {
    // LIMIT 1 keeps the result to at most one row; null means no shortcut has that user, package
    // and shortcut id.
    List<ShortcutEntity> rows = query(byKey("SELECT * FROM `Shortcut` WHERE `user` = ? AND "
        + "`package_name` = ? AND `shortcut_id` = ? LIMIT 1", userId, packageName, shortcutId));
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public ShortcutEntity findComponent(int id) {
    // Looks up a single row by its id, or gives null when none exists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Shortcut` WHERE `id` = ? LIMIT 1", 1);
    _statement.bindLong(1, id);
    List<ShortcutEntity> rows = query(_statement);
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public Integer findRowId(long userId, String packageName, String shortcutId) {
    // Only the id column is selected, so this reads column 0 itself rather than going through
    // query(), which expects all columns.
    final RoomSQLiteQuery _statement = byKey("SELECT `id` FROM `Shortcut` WHERE `user` = ? AND "
        + "`package_name` = ? AND `shortcut_id` = ? LIMIT 1", userId, packageName, shortcutId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Returns null when no row matches or when the id is NULL; otherwise it returns the first
      // row's id.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertShortcut(final ShortcutEntity shortcut) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful must come before endTransaction for the insert to commit. An
    // exception skips it, so endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned, which is the new id when the entity's id was 0.
      long _result = __insertionAdapterOfShortcutEntity.insertAndReturnId(shortcut);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ShortcutEntity shortcut) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's count of changed rows is ignored, so an entity whose id is not in the table is
      // silently left unsaved.
      __updateAdapterOfShortcutEntity.handle(shortcut);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block,
    // so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      // Deleting an id that does not exist changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }
}
