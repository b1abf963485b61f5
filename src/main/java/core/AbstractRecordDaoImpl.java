/*
 * Reads and writes two tables: Feed rows, each an item (item_id, item_type) at an item_index
 * inside the list named by id and type, and ContextualProfile records keyed by feed_type and uuid.
 * Writes go through two insert adapters and five delete statements compiled once in the
 * constructor, and each write runs in its own transaction; replaceRange puts the base class's work
 * in one. Reads build a query per call, map the cursor with queryFeed or queryRecords, and close
 * the cursor and release the query before returning.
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

import app.core.AbstractRecordDao;
import app.core.AddedItem;
import app.core.FeedEntryDao;
import app.core.LauncherItem;
import app.core.RecordEntity;

/**
 * The Room implementation of AbstractRecordDao: the item lists of the Feed table (one list per
 * id and type, ordered by item_index) and the ContextualProfile records that own feed types.
 */
public final class AbstractRecordDaoImpl extends AbstractRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecordEntity> __insertionAdapterOfRecordEntity;

  /**
   * Writes Feed rows with INSERT OR REPLACE, so a row that breaks a uniqueness rule of the table
   * takes the old row's place instead of failing.
   */
  private final EntityInsertionAdapter<FeedEntryDao> __insertionAdapterOfFeedEntryDao;

  /**
   * Each shared statement is compiled on first use and reused; acquire hands out a fresh one while
   * the shared one is in use, so calls on two threads do not bind into the same statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRange;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public AbstractRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordEntity = new EntityInsertionAdapter<RecordEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a feedType of 0 into NULL, so a record bound with 0 never writes 0 into
        // feed_type; when feed_type is the table's integer key SQLite picks it, and insertRecord
        // returns that row id.
        return "INSERT OR REPLACE INTO `ContextualProfile` (`feed_type`,`uuid`,`flags`,`creation_time`,`last_trigger_time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordEntity value) {
        stmt.bindLong(1, value.feedType);
        stmt.bindString(2, value.uuid);
        stmt.bindLong(3, value.flags);
        stmt.bindLong(4, value.creationTime);
        stmt.bindLong(5, value.lastTriggerTime);
      }
    };
    this.__insertionAdapterOfFeedEntryDao = new EntityInsertionAdapter<FeedEntryDao>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Feed` (`id`,`type`,`item_index`,`upload_timestamp`,`flags`,`item_id`,`item_type`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedEntryDao value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.type);
        stmt.bindLong(3, value.index);
        stmt.bindLong(4, value.timestamp);
        // The rev value is stored in the flags column; queryFeed reads flags back as the last
        // constructor argument.
        stmt.bindLong(5, value.rev);
        // The item is stored flattened as two columns, item_id and item_type; queryRange and
        // queryFeed rebuild an AddedItem from them.
        stmt.bindLong(6, value.addedItem.getId());
        stmt.bindLong(7, value.addedItem.getType());
      }
    };
    this.__preparedStmtOfClear = statement(__db, "DELETE FROM `Feed`");
    this.__preparedStmtOfDeleteRange = statement(__db, "DELETE FROM `Feed` WHERE `id` = ? AND `type` = ?");
    this.__preparedStmtOfDeleteOlderThan = statement(__db, "DELETE FROM `ContextualProfile` WHERE `last_trigger_time` < ?");
    this.__preparedStmtOfDeleteByName = statement(__db, "DELETE FROM `ContextualProfile` WHERE `uuid` = ?");
    this.__preparedStmtOfDeleteById = statement(__db, "DELETE FROM `ContextualProfile` WHERE `feed_type` = ?");
  }

  private static SharedSQLiteStatement statement(RoomDatabase db, final String sql) {
    return new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return sql;
      }
    };
  }

  /** Runs the shared statement with the given values bound in order (Long or String). */
  private int execute(SharedSQLiteStatement statement, Object... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    // Values are bound by position from 1, Strings with bindString and every other value through
    // Number.longValue, so each argument must be a non-null String or number; deleteRange(3, 7)
    // binds 3 to id and 7 to type.
    for (int i = 0; i < args.length; i++) {
      if (args[i] instanceof String) {
        _stmt.bindString(i + 1, (String) args[i]);
      } else {
        _stmt.bindLong(i + 1, ((Number) args[i]).longValue());
      }
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is returned, but none of the callers here use it.
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends and inside finally, so the statement goes back for
      // reuse even when the update throws.
      statement.release(_stmt);
    }
  }

  @Override
  public void replaceRange(int rom, int offset, List<? extends LauncherItem> code) {
    __db.beginTransaction();
    try {
      // Whatever the base method writes runs inside this one transaction and commits together or,
      // on an exception, rolls back together; this DAO's own writes begin nested transactions that
      // join it.
      super.replaceRange(rom, offset, code);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertRecord(final RecordEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRecordEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<FeedEntryDao> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: an exception on any entry rolls back the
      // entries before it.
      __insertionAdapterOfFeedEntryDao.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    execute(__preparedStmtOfClear);
  }

  @Override
  public void deleteRange(final int rom, final int min) {
    // Removes the whole list for id rom and type min, every item_index at once.
    execute(__preparedStmtOfDeleteRange, rom, min);
  }

  @Override
  public void deleteOlderThan(final long min) {
    // The comparison is strict: with min 1000, a record last triggered at 999 is deleted and one
    // at 1000 stays.
    execute(__preparedStmtOfDeleteOlderThan, min);
  }

  @Override
  public void deleteByName(final String id) {
    execute(__preparedStmtOfDeleteByName, id);
  }

  @Override
  public void deleteById(final int id) {
    execute(__preparedStmtOfDeleteById, id);
  }

  @Override
  public List<RecordEntity> getRecords() {
    return queryRecords(RoomSQLiteQuery.acquire("SELECT * FROM `ContextualProfile` ORDER BY `feed_type`", 0));
  }

  @Override
  public List<RecordEntity> getAll() {
    // Unlike getRecords, no ORDER BY, so SQLite leaves the row order unspecified.
    return queryRecords(RoomSQLiteQuery.acquire("SELECT * FROM `ContextualProfile`", 0));
  }

  @Override
  public RecordEntity findByName(final String type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `ContextualProfile` WHERE `uuid` = ?", 1);
    _statement.bindString(1, type);
    final List<RecordEntity> _result = queryRecords(_statement);
    // The type argument is matched against uuid; with no match null is returned, and with several
    // rows only the first is kept.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<AddedItem> queryRange(final int rom, final int min) {
    // Only the two item columns are selected, so they are read by position 0 and 1; the list keeps
    // item_index order and is empty for an unknown id and type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `item_id`, `item_type` FROM `Feed` WHERE `id` = ? AND `type` = ? ORDER BY `item_index`", 2);
    _statement.bindLong(1, rom);
    _statement.bindLong(2, min);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AddedItem> _result = new ArrayList<AddedItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new AddedItem(_cursor.getInt(0), _cursor.getInt(1)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FeedEntryDao[] getChunk(final int rom) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Feed` WHERE `id` = ? ORDER BY `type`, `item_index`", 1);
    _statement.bindLong(1, rom);
    // Every type's rows of one id, grouped by type and in item_index order within each.
    return queryFeed(_statement).toArray(new FeedEntryDao[0]);
  }

  @Override
  public List<FeedEntryDao> queryWindow(final int rom, final int offset) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Feed` WHERE `id` = ? AND `type` = ? ORDER BY `item_index`", 2);
    _statement.bindLong(1, rom);
    _statement.bindLong(2, offset);
    return queryFeed(_statement);
  }

  @Override
  public List<FeedEntryDao> queryTimeRange(final long post, final long max) {
    // The range is half-open: with post 100 and max 200, timestamps 100 and 199 match and 200 does
    // not.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Feed` WHERE `upload_timestamp` >= ? AND `upload_timestamp` < ? ORDER BY `id`, `type`, `item_index`", 2);
    _statement.bindLong(1, post);
    _statement.bindLong(2, max);
    return queryFeed(_statement);
  }

  @Override
  public int countRange(final int rom, final int max) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `Feed` WHERE `id` = ? AND `type` = ?", 2);
    _statement.bindLong(1, rom);
    _statement.bindLong(2, max);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) yields one row even when nothing matches, and that row holds 0.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<FeedEntryDao> queryFeed(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * fixes no column order, so each index is looked up by name; a missing column
      // throws IllegalArgumentException before any row is read.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _itemIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "item_index");
      final int _uploadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_timestamp");
      final int _flags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _itemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _itemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
      final List<FeedEntryDao> _result = new ArrayList<FeedEntryDao>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The constructor takes the columns in its own order: id, type, the rebuilt item,
        // item_index, upload_timestamp, then flags.
        _result.add(new FeedEntryDao(_cursor.getInt(_id), _cursor.getInt(_type),
            new AddedItem(_cursor.getInt(_itemId), _cursor.getInt(_itemType)),
            _cursor.getInt(_itemIndex), _cursor.getLong(_uploadTimestamp), _cursor.getInt(_flags)));
      }
      return _result;
    } finally {
      _cursor.close();
      // A released RoomSQLiteQuery goes back to a shared pool, so the statement must not be used
      // after this point.
      _statement.release();
    }
  }

  private List<RecordEntity> queryRecords(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _feedType = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_type");
      final int _uuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _flags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _creationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _lastTriggerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_trigger_time");
      final List<RecordEntity> _result = new ArrayList<RecordEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The two times are read as longs, in the order insertRecord binds them.
        _result.add(new RecordEntity(_cursor.getInt(_feedType), _cursor.getString(_uuid),
            _cursor.getInt(_flags), _cursor.getLong(_creationTime), _cursor.getLong(_lastTriggerTime)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
