/*
 * Stores and reads ActivityEntity rows of the Activity table. insert wraps one INSERT OR REPLACE
 * in a transaction. getActivities selects rows whose start time falls in a half-open range,
 * ordered by start time, and resolves each column index once before mapping the rows.
 */
package core;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.core.ActivityEntity;
import app.core.UsageRepository;

/**
 * The Room implementation of UsageRepository.
 */
public final class UsageRepositoryImpl extends UsageRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActivityEntity> __insertionAdapterOfActivityEntity;

  public UsageRepositoryImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityEntity = new EntityInsertionAdapter<ActivityEntity>(__db) {
      @Override
      public String createQuery() {
        // No id is written, and OR REPLACE removes any existing row that clashes on a unique
        // constraint before inserting.
        return "INSERT OR REPLACE INTO `Activity` (`type`,`start_time`,`duration`,`time_zone_offset`,`flags`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityEntity value) {
        // Positions 1 to 5 follow the column list above; int fields are widened by bindLong.
        stmt.bindLong(1, value.type);
        stmt.bindLong(2, value.startTimeMillis);
        stmt.bindLong(3, value.durationMillis);
        stmt.bindLong(4, value.timeZoneOffset);
        stmt.bindLong(5, value.flags);
      }
    };
  }

  @Override
  public void insert(final ActivityEntity activity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityEntity.insert(activity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ActivityEntity> getActivities(final long start, final long end) {
    // The range is half-open: with start 1000 and end 2000, a row starting at 1000 is included and
    // one starting at 2000 is not, so adjacent ranges never share a row. If end <= start, the list
    // is empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM `Activity` WHERE `start_time` >= ? AND `start_time` < ? ORDER BY `start_time`", 2);
    _statement.bindLong(1, start);
    _statement.bindLong(2, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once before the loop; a missing column throws here.
      final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _startTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _duration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _timeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_offset");
      final int _flags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final List<ActivityEntity> _result = new ArrayList<ActivityEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ActivityEntity(_cursor.getInt(_type), _cursor.getLong(_startTime),
            _cursor.getLong(_duration), _cursor.getInt(_timeZoneOffset), _cursor.getInt(_flags)));
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query to Room's pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
