/*
 * Stores WidgetEntity rows in the Widget table. insert uses an adapter built once, and setSize
 * uses a shared UPDATE statement acquired and released on each call; both run in their own
 * transaction. getAll reads every row in id order, resolving column indexes once and then mapping
 * each row.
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

import dralalio.launcher.widget.WidgetEntity;

/**
 * The Room implementation of WidgetDao.
 */
public final class WidgetDaoImpl extends WidgetDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert.
   */
  private final EntityInsertionAdapter<WidgetEntity> __insertionAdapterOfWidgetEntity;

  /**
   * Shared UPDATE statement for setSize; it must be released after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSize;

  public WidgetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidgetEntity = new EntityInsertionAdapter<WidgetEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new widget is given its id by the database
        // when id is the integer primary key.
        return "INSERT OR REPLACE INTO `Widget` (`id`,`package_name`,`class_name`,`user`,`time_stamp`,`widget_id`,`label`,`normalized_label`,`width`,`height`,`alignment`,`flags`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetEntity value) {
        // String fields go straight to bindString with no null check, so packageName, className,
        // label and normalizedLabel are expected to be non-null.
        stmt.bindLong(1, value.id);
        stmt.bindString(2, value.packageName);
        stmt.bindString(3, value.className);
        stmt.bindLong(4, value.user);
        stmt.bindLong(5, value.timeStamp);
        stmt.bindLong(6, value.widgetId);
        stmt.bindString(7, value.label);
        stmt.bindString(8, value.normalizedLabel);
        stmt.bindLong(9, value.width);
        stmt.bindLong(10, value.height);
        stmt.bindLong(11, value.alignment);
        stmt.bindLong(12, value.flags);
      }
    };
    this.__preparedStmtOfSetSize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are width at 1, height at 2 and id at 3.
        return "UPDATE `Widget` SET `width` = ?, `height` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public long insert(final WidgetEntity widget) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned, which is the new id when the entity's id was 0.
      long _result = __insertionAdapterOfWidgetEntity.insertAndReturnId(widget);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setSize(final int id, final int width, final int height) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSize.acquire();
    // Binding follows the placeholder order, not the parameter order. For example, setSize(5, 4,
    // 2) runs UPDATE ... width = 4, height = 2 WHERE id = 5.
    _stmt.bindLong(1, width);
    _stmt.bindLong(2, height);
    _stmt.bindLong(3, id);
    __db.beginTransaction();
    try {
      // An unknown id updates zero rows and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction so the next setSize call can reuse it.
      __preparedStmtOfSetSize.release(_stmt);
    }
  }

  @Override
  public List<WidgetEntity> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Widget` ORDER BY `id`", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once before the loop; any missing column throws here.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _packageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _className = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _user = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _timeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _widgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id");
      final int _label = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _normalizedLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_label");
      final int _width = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _height = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _alignment = CursorUtil.getColumnIndexOrThrow(_cursor, "alignment");
      final int _flags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final List<WidgetEntity> _result = new ArrayList<WidgetEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow the WidgetEntity constructor order; id and user are read as long, and
        // widgetId and the size fields as int.
        _result.add(new WidgetEntity(_cursor.getLong(_id), _cursor.getString(_packageName),
            _cursor.getString(_className), _cursor.getLong(_user), _cursor.getLong(_timeStamp),
            _cursor.getInt(_widgetId), _cursor.getString(_label), _cursor.getString(_normalizedLabel),
            _cursor.getInt(_width), _cursor.getInt(_height), _cursor.getInt(_alignment),
            _cursor.getInt(_flags)));
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to Room's pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
