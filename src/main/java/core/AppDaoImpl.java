/*
 * Stores and reads App rows: insert writes a whole seventeen-column AppEntity in one transaction
 * and returns its row id, setFlags changes one row's flags through a statement compiled once and
 * reused, and getAll maps every row back into an AppEntity in id order. Each call first runs
 * Room's assertNotSuspendingTransaction check on the database.
 */
package core;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import dralalio.launcher.app.AppEntity;

/**
 * The Room implementation of AppDao.
 */
public final class AppDaoImpl extends AppDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppEntity> __insertionAdapterOfAppEntity;

  private final SharedSQLiteStatement __preparedStmtOfSetFlags;

  public AppDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppEntity = new EntityInsertionAdapter<AppEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so an entity not yet stored never writes id 0; when id
        // is the table's integer key SQLite picks the next id, which insert returns.
        return "INSERT OR REPLACE INTO `App` (`id`,`package_name`,`class_name`,`user`,`flags`,`icon_color`,`version_code`,`install_date`,`added_to_db_date`,`last_updated_date`,`usage`,`rank`,`store_cat`,`categories`,`icon`,`label`,`normalized_label`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppEntity value) {
        // The binding order must match the column list above place for place; getAll reads the
        // same columns back by name into the AppEntity constructor in the same order.
        stmt.bindLong(1, value.id);
        stmt.bindString(2, value.packageName);
        stmt.bindString(3, value.className);
        stmt.bindLong(4, value.user);
        stmt.bindLong(5, value.flags);
        stmt.bindLong(6, value.iconColor);
        stmt.bindLong(7, value.versionCode);
        stmt.bindLong(8, value.installDate);
        stmt.bindLong(9, value.addedToDbDate);
        stmt.bindLong(10, value.lastUpdatedDate);
        stmt.bindLong(11, value.usage);
        stmt.bindLong(12, value.rank);
        stmt.bindLong(13, value.storeCategory);
        stmt.bindLong(14, value.categories);
        stmt.bindBlob(15, value.icon);
        stmt.bindString(16, value.label);
        stmt.bindString(17, value.normalizedLabel);
      }
    };
    this.__preparedStmtOfSetFlags = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE `App` SET `flags` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public long insert(final AppEntity app) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAppEntity.insertAndReturnId(app);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setFlags(final long id, final int flags) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFlags.acquire();
    // flags fills the first placeholder (SET) and id the second (WHERE); an id with no row updates
    // nothing and raises no error.
    _stmt.bindLong(1, flags);
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after the transaction ends, so the shared statement goes back for
      // reuse whether or not the update threw.
      __preparedStmtOfSetFlags.release(_stmt);
    }
  }

  @Override
  public List<AppEntity> getAll() {
    // Sorted by id, so the last entity has the largest id; an empty table gives an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `App` ORDER BY `id`", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are found by name, since SELECT * fixes no column order; a column missing from the
      // table throws before any row is read.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _packageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _className = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _user = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _flags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _iconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color");
      final int _versionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _installDate = CursorUtil.getColumnIndexOrThrow(_cursor, "install_date");
      final int _addedToDbDate = CursorUtil.getColumnIndexOrThrow(_cursor, "added_to_db_date");
      final int _lastUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_date");
      final int _usage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
      final int _rank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final int _storeCat = CursorUtil.getColumnIndexOrThrow(_cursor, "store_cat");
      final int _categories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _icon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _label = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _normalizedLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_label");
      final List<AppEntity> _result = new ArrayList<AppEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // id, user, version code, the three dates and categories are read as longs; flags, icon
        // colour, usage, rank and store category as ints; icon as a blob.
        _result.add(new AppEntity(_cursor.getLong(_id), _cursor.getString(_packageName),
            _cursor.getString(_className), _cursor.getLong(_user), _cursor.getInt(_flags),
            _cursor.getInt(_iconColor), _cursor.getLong(_versionCode), _cursor.getLong(_installDate),
            _cursor.getLong(_addedToDbDate), _cursor.getLong(_lastUpdatedDate),
            _cursor.getInt(_usage), _cursor.getInt(_rank), _cursor.getInt(_storeCat),
            _cursor.getLong(_categories), _cursor.getBlob(_icon), _cursor.getString(_label),
            _cursor.getString(_normalizedLabel)));
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the pooled query released on every path, so neither may be used
      // after return.
      _statement.release();
    }
  }
}
