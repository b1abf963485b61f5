/*
 * Describes and opens the launcher's SQLite store of thirteen tables through Room.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and checks those tables
 * and runs callbacks on open, then hands it to the factory from the configuration. The schema is
 * stated three times and the three must agree: the CREATE statements in createAllTables, the
 * expected TableInfo objects in onValidateSchema, and the table list given to
 * createInvalidationTracker. Eleven accessors each build one DAO or repository bound to this
 * database on first call and cache it in a volatile field under double-checked locking. No type
 * converters, auto-migrations or auto-migration specs are declared.
 */
package dralalio.launcher.savesystem;

import android.content.Context;

import app.core.AbstractRecordDao;
import core.AbstractRecordDaoImpl;
import core.AppDao;
import core.AppDaoImpl;
import androidx.room.migration.AutoMigrationSpec;
import core.ContextualProfileDao;
import core.ContextualProfileDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import core.FeedDao;
import core.FeedDaoImpl;
import androidx.room.InvalidationTracker;
import androidx.room.migration.Migration;
import core.NotificationDao;
import core.NotificationDaoImpl;
import core.OcDao;
import core.OcDaoImpl;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import core.PurchaseDao;
import core.PurchaseDaoImpl;
import androidx.room.RoomOpenHelper;
import app.core.ShortcutDatabase;
import core.ShortcutDatabaseImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import core.SqlUtil;
import core.StringUtil;
import core.SurveyDao;
import core.SurveyDaoImpl;
import androidx.room.util.TableInfo;
import core.TableInfoHelper;
import app.core.UsageRepository;
import core.UsageRepositoryImpl;
import core.WidgetDao;
import core.WidgetDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete database bound to the launcher's tables. Adding a table or column means editing
 * createAllTables, dropAllTables, onValidateSchema and createInvalidationTracker together; if the
 * CREATE text and the expected TableInfo differ, the schema check on open reports a mismatch.
 */
public final class Database_Impl extends Database {
  /**
   * Cached AppDao built by appDao(), null until that first call. It is volatile so that a value
   * written inside the lock is fully visible to threads that read it on the lock-free path.
   */
  public volatile AppDao _appDao;

  /**
   * Cached FeedDao. It follows the same lazy, volatile rule as _appDao, as do all the fields
   * below.
   */
  public volatile FeedDao _feedDao;

  /**
   * Cached UsageRepository. It is filled by usageRepository() with a UsageRepositoryImpl, using
   * the same pattern as the DAO fields.
   */
  public volatile UsageRepository _usageRepository;

  public volatile SurveyDao _surveyDao;

  public volatile OcDao _ocDao;

  public volatile AbstractRecordDao _abstractRecordDao;

  public volatile ContextualProfileDao _contextualProfileDao;

  public volatile PurchaseDao _purchaseDao;

  /**
   * Cached ShortcutDatabase. Despite its type name it is handled exactly like the DAO fields:
   * built once by shortcutDatabase() and reused afterwards.
   */
  public volatile ShortcutDatabase _shortcutDatabase;

  public volatile WidgetDao _widgetDao;

  public volatile NotificationDao _notificationDao;

  /**
   * Builds the open helper in three steps: wrap the schema delegate and the two hash strings in a
   * RoomOpenHelper, check the context, then let the configured factory create the real helper. The
   * context check runs only after the delegate exists, but a null context still throws before the
   * factory is called.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 51 is the schema version this delegate describes. Room weighs it against the version stored
    // in the file to choose between creating, migrating or plainly opening the database.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(51) {
      // Runs on a database with no tables. It creates all thirteen tables and their indices, then
      // room_master_table, and writes the row keyed 42 holding the identity string. That string is
      // the same one passed as the first hash to RoomOpenHelper. RoomOpenHelper reads the row on
      // later opens, so changing one copy without the other makes the stored identity fail to
      // match.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // App keys on an autoincrement id, and its unique index allows one row per (package_name,
        // class_name, user) triple. A second insert with the same triple violates the index unless
        // the DAO uses a replacing conflict strategy.
        SqlUtil.execAll(db, "CREATE TABLE IF NOT EXISTS `App` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `class_name` TEXT NOT NULL, `user` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `icon_color` INTEGER NOT NULL, `version_code` INTEGER NOT NULL, `install_date` INTEGER NOT NULL, `added_to_db_date` INTEGER NOT NULL, `last_updated_date` INTEGER NOT NULL, `usage` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `store_cat` INTEGER NOT NULL, `categories` INTEGER NOT NULL, `icon` BLOB NOT NULL, `label` TEXT NOT NULL, `normalized_label` TEXT NOT NULL)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `app_entity_pcu_index` ON `App` (`package_name`, `class_name`, `user`)",
                "CREATE TABLE IF NOT EXISTS `Feed` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `item_index` INTEGER NOT NULL, `upload_timestamp` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `item_type` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`, `item_index`))",
                "CREATE TABLE IF NOT EXISTS `ContextualProfile` (`feed_type` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `flags` INTEGER NOT NULL, `creation_time` INTEGER NOT NULL, `last_trigger_time` INTEGER NOT NULL)");
        // The unique uuid index for ContextualProfile is created here, one batch after its table.
        // Oc's primary key is date alone, so two rows cannot share a date value.
        SqlUtil.execAll(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_ContextualProfile_uuid` ON `ContextualProfile` (`uuid`)",
                "CREATE TABLE IF NOT EXISTS `Oc` (`date` INTEGER NOT NULL, `time_zone_offset` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `item_type` INTEGER NOT NULL, PRIMARY KEY(`date`))",
                "CREATE TABLE IF NOT EXISTS `Shortcut` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `class_name` TEXT, `user` INTEGER NOT NULL, `shortcut_id` TEXT NOT NULL, `launch_intents` TEXT NOT NULL, `categories` TEXT NOT NULL, `label` TEXT NOT NULL, `original_label` TEXT, `normalized_label` TEXT NOT NULL, `flags` INTEGER NOT NULL, `original_icon` BLOB, `original_icon_color` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `fallback_app_id` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `usage` INTEGER NOT NULL, `icon_res` TEXT, `long_label` TEXT, `rank` INTEGER NOT NULL, `icon` BLOB, `icon_not_badged` BLOB, `icon_color` INTEGER NOT NULL)",
                "CREATE TABLE IF NOT EXISTS `Widget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `class_name` TEXT NOT NULL, `user` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, `widget_id` INTEGER NOT NULL, `label` TEXT NOT NULL, `normalized_label` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `alignment` INTEGER NOT NULL, `flags` INTEGER NOT NULL)");
        // CustomIcon has a four-column primary key, (item_id, item_type,
        // launcher_icon_pack_package_name, suggestion_index). It also has two plain indices that
        // serve lookups by item and by launcher icon pack.
        SqlUtil.execAll(db, "CREATE TABLE IF NOT EXISTS `CustomIcon` (`flags` INTEGER NOT NULL, `icon_icon_pack_package_name` TEXT NOT NULL, `icon_resource_name` TEXT, `launcher_icon_pack_package_name` TEXT NOT NULL, `suggestion_index` INTEGER NOT NULL, `version` INTEGER NOT NULL, `icon` BLOB, `icon_color` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `item_type` INTEGER NOT NULL, PRIMARY KEY(`item_id`, `item_type`, `launcher_icon_pack_package_name`, `suggestion_index`))",
                "CREATE INDEX IF NOT EXISTS `index_CustomIcon_item_id_item_type` ON `CustomIcon` (`item_id`, `item_type`)",
                "CREATE INDEX IF NOT EXISTS `index_CustomIcon_launcher_icon_pack_package_name` ON `CustomIcon` (`launcher_icon_pack_package_name`)",
                "CREATE TABLE IF NOT EXISTS `Purchase` (`purchase_token` TEXT NOT NULL, `sku` TEXT NOT NULL, `purchase_time` INTEGER NOT NULL, `order_id` TEXT NOT NULL, `jwt` TEXT, `flags` INTEGER NOT NULL, PRIMARY KEY(`purchase_token`))");
        // VoteOption.post references Post.id with CASCADE on update and delete. Post is created
        // first, and because onOpen turns foreign keys on, deleting or re-keying a Post also
        // removes or rewrites its VoteOption rows.
        SqlUtil.execAll(db, "CREATE TABLE IF NOT EXISTS `Post` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `img_url` TEXT, `content` TEXT, `flags` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "CREATE TABLE IF NOT EXISTS `VoteOption` (`id` INTEGER NOT NULL, `post` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`post`) REFERENCES `Post`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                "CREATE INDEX IF NOT EXISTS `index_VoteOption_post` ON `VoteOption` (`post`)",
                "CREATE TABLE IF NOT EXISTS `Notification` (`key` TEXT NOT NULL, `package` TEXT NOT NULL, `user` INTEGER NOT NULL, `post_time` INTEGER NOT NULL, `reference_time` INTEGER NOT NULL, `removed_time` INTEGER NOT NULL, `time_zone_offset` INTEGER NOT NULL, `channel_id` TEXT, `parent_channel_id` TEXT, `channel_name` TEXT, `importance` INTEGER NOT NULL, `sentiment` INTEGER, `removed_reason` INTEGER NOT NULL, `category` TEXT, `shortcut_id` TEXT, `flags` INTEGER NOT NULL, PRIMARY KEY(`key`, `post_time`))");
        // Activity is keyed by (start_time, type) and Survey by (question_type,
        // question_reference), so each pair can occur once. The final two statements create the
        // identity table and store the hash.
        SqlUtil.execAll(db, "CREATE TABLE IF NOT EXISTS `Activity` (`type` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `time_zone_offset` INTEGER NOT NULL, `flags` INTEGER NOT NULL, PRIMARY KEY(`start_time`, `type`))",
                "CREATE TABLE IF NOT EXISTS `Survey` (`question_type` INTEGER NOT NULL, `question_reference` TEXT NOT NULL, `answer` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `time_zone_offset` INTEGER NOT NULL, `flags` INTEGER NOT NULL, PRIMARY KEY(`question_type`, `question_reference`))",
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5beb68d73639226574b51552053617b3')");
      }

      // Drops the thirteen data tables but leaves room_master_table in place. Post is dropped in
      // the batch just before VoteOption, and Survey is dropped alone after the three batches.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        SqlUtil.execAll(db, "DROP TABLE IF EXISTS `App`", "DROP TABLE IF EXISTS `Feed`",
                "DROP TABLE IF EXISTS `ContextualProfile`", "DROP TABLE IF EXISTS `Oc`");
        SqlUtil.execAll(db, "DROP TABLE IF EXISTS `Shortcut`", "DROP TABLE IF EXISTS `Widget`",
                "DROP TABLE IF EXISTS `CustomIcon`", "DROP TABLE IF EXISTS `Purchase`");
        SqlUtil.execAll(db, "DROP TABLE IF EXISTS `Post`", "DROP TABLE IF EXISTS `VoteOption`",
                "DROP TABLE IF EXISTS `Notification`", "DROP TABLE IF EXISTS `Activity`");
        db.execSQL("DROP TABLE IF EXISTS `Survey`");
        // The field is read once into a local before the null check, so the size taken in the loop
        // comes from the same list that was checked.
        final List<?> _callbacks = mCallbacks;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Callbacks do nothing on this event; only a null entry is rejected.
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      // Runs after createAllTables on a freshly created database. Apart from the null check on
      // callback entries, it does no work of its own.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<?> _callbacks = mCallbacks;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Callbacks do nothing on this event; only a null entry is rejected.
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the table names passed in
        // createInvalidationTracker.
        internalInitInvalidationTracker(db);
        final List<?> _callbacks = mCallbacks;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Unlike onCreate and dropAllTables, here each callback's onOpen is actually invoked,
            // in list order, with the opened database. A null entry throws NullPointerException at
            // this call.
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any migration step touches the tables and clears FTS sync triggers through
      // DBUtil.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing runs after migrations; the schema check in onValidateSchema follows on its own.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Checks each table in the same order as createAllTables. For every table it builds the
      // expected TableInfo, reads the live one with TableInfo.read and compares them. It returns
      // at the first mismatch with a message naming the table, its entity class and both forms, so
      // later tables go unchecked. RoomOpenHelper treats a false result as a failed schema check.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The map's initial capacity equals the column count. For App that is 17: sixteen puts
        // here plus normalized_label, which is added through TableInfoHelper.putColumn.
        final HashMap<String, TableInfo.Column> _columnsApp = new HashMap<String, TableInfo.Column>(17);
        // Column arguments are: name, SQL type, not-null flag, position in the primary key (0 when
        // the column is not part of it), default value (none), and a trailing 1 that every column
        // shares. id is the only key column, so its position is 1.
        _columnsApp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsApp.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
        _columnsApp.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0, null, 1));
        _columnsApp.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, 1));
        _columnsApp.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
        _columnsApp.put("icon_color", new TableInfo.Column("icon_color", "INTEGER", true, 0, null, 1));
        _columnsApp.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, 1));
        _columnsApp.put("install_date", new TableInfo.Column("install_date", "INTEGER", true, 0, null, 1));
        _columnsApp.put("added_to_db_date", new TableInfo.Column("added_to_db_date", "INTEGER", true, 0, null, 1));
        _columnsApp.put("last_updated_date", new TableInfo.Column("last_updated_date", "INTEGER", true, 0, null, 1));
        _columnsApp.put("usage", new TableInfo.Column("usage", "INTEGER", true, 0, null, 1));
        _columnsApp.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        _columnsApp.put("store_cat", new TableInfo.Column("store_cat", "INTEGER", true, 0, null, 1));
        _columnsApp.put("categories", new TableInfo.Column("categories", "INTEGER", true, 0, null, 1));
        _columnsApp.put("icon", new TableInfo.Column("icon", "BLOB", true, 0, null, 1));
        _columnsApp.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        // The last column is added through TableInfoHelper.putColumn, and the HashSet it returns
        // becomes the table's foreign-key set. Its final argument is 0 for every table except
        // VoteOption.
        final HashSet _foreignKeysApp = TableInfoHelper.putColumn(_columnsApp, "normalized_label", new TableInfo.Column("normalized_label", "TEXT", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesApp = new HashSet<TableInfo.Index>(1);
        // The expected index must match the created one by name, uniqueness, column order and the
        // ASC ordering of each column.
        _indicesApp.add(new TableInfo.Index("app_entity_pcu_index", true, Arrays.asList("package_name", "class_name", "user"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoApp = new TableInfo("App", _columnsApp, _foreignKeysApp, _indicesApp);
        // The live schema is read from the open database, so a missing column, an extra column, a
        // changed not-null flag or a wrong key position all make the comparison below fail.
        final TableInfo _existingApp = TableInfo.read(db, "App");
        if (!_infoApp.equals(_existingApp)) {
          // The message starts with the table name and its entity class, followed by the expected
          // and found descriptions, which makes the first differing table easy to spot in the
          // error.
          return new RoomOpenHelper.ValidationResult(false, StringUtil.concat("App(dralalio.launcher.app.AppEntity).\n Expected:\n",
                  _infoApp, "\n Found:\n", _existingApp));
        }
        final HashMap<String, TableInfo.Column> _columnsFeed = new HashMap<String, TableInfo.Column>(7);
        // Feed's key positions 1, 2 and 3 follow the order of PRIMARY KEY(`id`, `type`,
        // `item_index`). Giving type position 1 and id position 2 would not match the live table.
        _columnsFeed.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFeed.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, 1));
        _columnsFeed.put("item_index", new TableInfo.Column("item_index", "INTEGER", true, 3, null, 1));
        _columnsFeed.put("upload_timestamp", new TableInfo.Column("upload_timestamp", "INTEGER", true, 0, null, 1));
        _columnsFeed.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
        _columnsFeed.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysFeed = TableInfoHelper.putColumn(_columnsFeed, "item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, 1), 0);
        // Feed has no indices, so any index created on it elsewhere would show up as a mismatch
        // here.
        final HashSet<TableInfo.Index> _indicesFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeed = new TableInfo("Feed", _columnsFeed, _foreignKeysFeed, _indicesFeed);
        final TableInfo _existingFeed = TableInfo.read(db, "Feed");
        if (!_infoFeed.equals(_existingFeed)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtil.concat("Feed(dralalio.launcher.item_info.feed.FeedEntity).\n Expected:\n",
                  _infoFeed, "\n Found:\n", _existingFeed));
        }
        final HashMap<String, TableInfo.Column> _columnsContextualProfile = new HashMap<String, TableInfo.Column>(5);
        // feed_type is the INTEGER PRIMARY KEY AUTOINCREMENT column, hence key position 1 even
        // though its name differs from the id columns of the other tables.
        _columnsContextualProfile.put("feed_type", new TableInfo.Column("feed_type", "INTEGER", true, 1, null, 1));
        _columnsContextualProfile.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsContextualProfile.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
        _columnsContextualProfile.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysContextualProfile = TableInfoHelper.putColumn(_columnsContextualProfile, "last_trigger_time", new TableInfo.Column("last_trigger_time", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesContextualProfile = new HashSet<TableInfo.Index>(1);
        // This single-column unique index matches index_ContextualProfile_uuid from the second
        // CREATE batch.
        _indicesContextualProfile.add(new TableInfo.Index("index_ContextualProfile_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final TableInfo _infoContextualProfile = new TableInfo("ContextualProfile", _columnsContextualProfile, _foreignKeysContextualProfile, _indicesContextualProfile);
        final TableInfo _existingContextualProfile = TableInfo.read(db, "ContextualProfile");
        if (!_infoContextualProfile.equals(_existingContextualProfile)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtil.concat("ContextualProfile(dralalio.launcher.contextual.ContextualProfileEntity).\n Expected:\n",
                  _infoContextualProfile, "\n Found:\n", _existingContextualProfile));
        }
        final HashMap<String, TableInfo.Column> _columnsOc = new HashMap<String, TableInfo.Column>(6);
        // date is the only key column of Oc, at position 1.
        _columnsOc.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, 1));
        _columnsOc.put("time_zone_offset", new TableInfo.Column("time_zone_offset", "INTEGER", true, 0, null, 1));
        _columnsOc.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsOc.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
        _columnsOc.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysOc = TableInfoHelper.putColumn(_columnsOc, "item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesOc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOc = new TableInfo("Oc", _columnsOc, _foreignKeysOc, _indicesOc);
        final TableInfo _existingOc = TableInfo.read(db, "Oc");
        if (!_infoOc.equals(_existingOc)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtil.concat("Oc(dralalio.launcher.usage.OcEntity).\n Expected:\n",
                  _infoOc, "\n Found:\n", _existingOc));
        }
        // The capacity of 24 covers the twenty-three puts below plus icon_color, which is added
        // through putColumn.
        final HashMap<String, TableInfo.Column> _columnsShortcut = new HashMap<String, TableInfo.Column>(24);
        _columnsShortcut.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShortcut.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
        // class_name is nullable in Shortcut, so its not-null flag is false here. In App and
        // Widget the column with the same name is NOT NULL.
        _columnsShortcut.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0, null, 1));
        _columnsShortcut.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, 1));
        _columnsShortcut.put("shortcut_id", new TableInfo.Column("shortcut_id", "TEXT", true, 0, null, 1));
        _columnsShortcut.put("launch_intents", new TableInfo.Column("launch_intents", "TEXT", true, 0, null, 1));
        _columnsShortcut.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, 1));
        _columnsShortcut.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsShortcut.put("original_label", new TableInfo.Column("original_label", "TEXT", false, 0, null, 1));
        _columnsShortcut.put("normalized_label", new TableInfo.Column("normalized_label", "TEXT", true, 0, null, 1));
        _columnsShortcut.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
        // The nullable BLOB and TEXT columns (original_icon, icon_res, long_label, icon,
        // icon_not_badged) all carry false, mirroring the CREATE statement, which has no NOT NULL
        // on them.
        _columnsShortcut.put("original_icon", new TableInfo.Column("original_icon", "BLOB", false, 0, null, 1));
        _columnsShortcut.put("original_icon_color", new TableInfo.Column("original_icon_color", "INTEGER", true, 0, null, 1));
        _columnsShortcut.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, 1));
        _columnsShortcut.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsShortcut.put("fallback_app_id", new TableInfo.Column("fallback_app_id", "INTEGER", true, 0, null, 1));
        _columnsShortcut.put("app_id", new TableInfo.Column("app_id", "INTEGER", true, 0, null, 1));
        _columnsShortcut.put("usage", new TableInfo.Column("usage", "INTEGER", true, 0, null, 1));
        _columnsShortcut.put("icon_res", new TableInfo.Column("icon_res", "TEXT", false, 0, null, 1));
        _columnsShortcut.put("long_label", new TableInfo.Column("long_label", "TEXT", false, 0, null, 1));
        _columnsShortcut.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        _columnsShortcut.put("icon", new TableInfo.Column("icon", "BLOB", false, 0, null, 1));
        _columnsShortcut.put("icon_not_badged", new TableInfo.Column("icon_not_badged", "BLOB", false, 0, null, 1));
        final HashSet _foreignKeysShortcut = TableInfoHelper.putColumn(_columnsShortcut, "icon_color", new TableInfo.Column("icon_color", "INTEGER", true, 0, null, 1), 0);
        // Shortcut expects no indices, and the CREATE batch creates none for it.
        final HashSet<TableInfo.Index> _indicesShortcut = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShortcut = new TableInfo("Shortcut", _columnsShortcut, _foreignKeysShortcut, _indicesShortcut);
        final TableInfo _existingShortcut = TableInfo.read(db, "Shortcut");
        if (!_infoShortcut.equals(_existingShortcut)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtil.concat("Shortcut(dralalio.launcher.shortcut.ShortcutEntity).\n Expected:\n",
                  _infoShortcut, "\n Found:\n", _existingShortcut));
        }
        // Widget's twelve columns are all NOT NULL, and only id has a key position.
        final HashMap<String, TableInfo.Column> _columnsWidget = new HashMap<String, TableInfo.Column>(12);
        _columnsWidget.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWidget.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
        _columnsWidget.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0, null, 1));
        _columnsWidget.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, 1));
        _columnsWidget.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, 1));
        _columnsWidget.put("widget_id", new TableInfo.Column("widget_id", "INTEGER", true, 0, null, 1));
        _columnsWidget.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsWidget.put("normalized_label", new TableInfo.Column("normalized_label", "TEXT", true, 0, null, 1));
        _columnsWidget.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsWidget.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsWidget.put("alignment", new TableInfo.Column("alignment", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysWidget = TableInfoHelper.putColumn(_columnsWidget, "flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesWidget = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidget = new TableInfo("Widget", _columnsWidget, _foreignKeysWidget, _indicesWidget);
        final TableInfo _existingWidget = TableInfo.read(db, "Widget");
        if (!_infoWidget.equals(_existingWidget)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtil.concat("Widget(dralalio.launcher.widget.WidgetEntity).\n Expected:\n",
                  _infoWidget, "\n Found:\n", _existingWidget));
        }
        final HashMap<String, TableInfo.Column> _columnsCustomIcon = new HashMap<String, TableInfo.Column>(10);
        _columnsCustomIcon.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
        _columnsCustomIcon.put("icon_icon_pack_package_name", new TableInfo.Column("icon_icon_pack_package_name", "TEXT", true, 0, null, 1));
        _columnsCustomIcon.put("icon_resource_name", new TableInfo.Column("icon_resource_name", "TEXT", false, 0, null, 1));
        // CustomIcon's key positions are item_id 1, item_type 2, launcher_icon_pack_package_name 3
        // and suggestion_index 4. They follow the PRIMARY KEY clause, not the order in which
        // columns are put into this map, and the HashMap keeps no order anyway.
        _columnsCustomIcon.put("launcher_icon_pack_package_name", new TableInfo.Column("launcher_icon_pack_package_name", "TEXT", true, 3, null, 1));
        _columnsCustomIcon.put("suggestion_index", new TableInfo.Column("suggestion_index", "INTEGER", true, 4, null, 1));
        _columnsCustomIcon.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        _columnsCustomIcon.put("icon", new TableInfo.Column("icon", "BLOB", false, 0, null, 1));
        _columnsCustomIcon.put("icon_color", new TableInfo.Column("icon_color", "INTEGER", true, 0, null, 1));
        _columnsCustomIcon.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysCustomIcon = TableInfoHelper.putColumn(_columnsCustomIcon, "item_type", new TableInfo.Column("item_type", "INTEGER", true, 2, null, 1), 0);
        // Two non-unique indices are expected, and each must match the CREATE INDEX statement by
        // name and by column list.
        final HashSet<TableInfo.Index> _indicesCustomIcon = new HashSet<TableInfo.Index>(2);
        _indicesCustomIcon.add(new TableInfo.Index("index_CustomIcon_item_id_item_type", false, Arrays.asList("item_id", "item_type"), Arrays.asList("ASC", "ASC")));
        _indicesCustomIcon.add(new TableInfo.Index("index_CustomIcon_launcher_icon_pack_package_name", false, Arrays.asList("launcher_icon_pack_package_name"), Arrays.asList("ASC")));
        final TableInfo _infoCustomIcon = new TableInfo("CustomIcon", _columnsCustomIcon, _foreignKeysCustomIcon, _indicesCustomIcon);
        final TableInfo _existingCustomIcon = TableInfo.read(db, "CustomIcon");
        if (!_infoCustomIcon.equals(_existingCustomIcon)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtil.concat("CustomIcon(dralalio.launcher.icon.CustomIconEntity).\n Expected:\n",
                  _infoCustomIcon, "\n Found:\n", _existingCustomIcon));
        }
        final HashMap<String, TableInfo.Column> _columnsPurchase = new HashMap<String, TableInfo.Column>(6);
        // purchase_token is a TEXT primary key at position 1. jwt is the only nullable column of
        // this table.
        _columnsPurchase.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 1, null, 1));
        _columnsPurchase.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("purchase_time", new TableInfo.Column("purchase_time", "INTEGER", true, 0, null, 1));
        _columnsPurchase.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("jwt", new TableInfo.Column("jwt", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPurchase = TableInfoHelper.putColumn(_columnsPurchase, "flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesPurchase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchase = new TableInfo("Purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase);
        final TableInfo _existingPurchase = TableInfo.read(db, "Purchase");
        if (!_infoPurchase.equals(_existingPurchase)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtil.concat("Purchase(dralalio.launcher.purchase.PurchaseEntity).\n Expected:\n",
                  _infoPurchase, "\n Found:\n", _existingPurchase));
        }
        // Post has a single key column, id. img_url and content are the only nullable columns.
        final HashMap<String, TableInfo.Column> _columnsPost = new HashMap<String, TableInfo.Column>(7);
        _columnsPost.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPost.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPost.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsPost.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsPost.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, 1));
        _columnsPost.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPost = TableInfoHelper.putColumn(_columnsPost, "flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesPost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPost = new TableInfo("Post", _columnsPost, _foreignKeysPost, _indicesPost);
        final TableInfo _existingPost = TableInfo.read(db, "Post");
        if (!_infoPost.equals(_existingPost)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtil.concat("Post(dralalio.launcher.stream.PostEntity).\n Expected:\n",
                  _infoPost, "\n Found:\n", _existingPost));
        }
        final HashMap<String, TableInfo.Column> _columnsVoteOption = new HashMap<String, TableInfo.Column>(3);
        _columnsVoteOption.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVoteOption.put("post", new TableInfo.Column("post", "INTEGER", true, 0, null, 1));
        // VoteOption is the only table that passes 1 rather than 0 to putColumn. The returned set
        // then receives the one foreign key added below.
        final HashSet _foreignKeysVoteOption = TableInfoHelper.putColumn(_columnsVoteOption, "data", new TableInfo.Column("data", "TEXT", true, 0, null, 1), 1);
        // ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. The local post column maps to
        // Post.id, and both actions must read CASCADE to match the live table.
        _foreignKeysVoteOption.add(new TableInfo.ForeignKey("Post", "CASCADE", "CASCADE", Arrays.asList("post"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVoteOption = new HashSet<TableInfo.Index>(1);
        // The index on post is expected as non-unique, so several options may point at the same
        // Post.
        _indicesVoteOption.add(new TableInfo.Index("index_VoteOption_post", false, Arrays.asList("post"), Arrays.asList("ASC")));
        final TableInfo _infoVoteOption = new TableInfo("VoteOption", _columnsVoteOption, _foreignKeysVoteOption, _indicesVoteOption);
        final TableInfo _existingVoteOption = TableInfo.read(db, "VoteOption");
        if (!_infoVoteOption.equals(_existingVoteOption)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtil.concat("VoteOption(dralalio.launcher.stream.VoteOptionEntity).\n Expected:\n",
                  _infoVoteOption, "\n Found:\n", _existingVoteOption));
        }
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(16);
        // Notification is keyed by (key, post_time), at positions 1 and 2, so the same key may be
        // stored once for each distinct post_time.
        _columnsNotification.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsNotification.put("package", new TableInfo.Column("package", "TEXT", true, 0, null, 1));
        _columnsNotification.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("post_time", new TableInfo.Column("post_time", "INTEGER", true, 2, null, 1));
        _columnsNotification.put("reference_time", new TableInfo.Column("reference_time", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("removed_time", new TableInfo.Column("removed_time", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("time_zone_offset", new TableInfo.Column("time_zone_offset", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0, null, 1));
        _columnsNotification.put("parent_channel_id", new TableInfo.Column("parent_channel_id", "TEXT", false, 0, null, 1));
        _columnsNotification.put("channel_name", new TableInfo.Column("channel_name", "TEXT", false, 0, null, 1));
        _columnsNotification.put("importance", new TableInfo.Column("importance", "INTEGER", true, 0, null, 1));
        // sentiment is the only nullable INTEGER column in Notification. The other nullable
        // columns in this table are TEXT.
        _columnsNotification.put("sentiment", new TableInfo.Column("sentiment", "INTEGER", false, 0, null, 1));
        _columnsNotification.put("removed_reason", new TableInfo.Column("removed_reason", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsNotification.put("shortcut_id", new TableInfo.Column("shortcut_id", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysNotification = TableInfoHelper.putColumn(_columnsNotification, "flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(db, "Notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtil.concat("Notification(dralalio.launcher.notification.NotificationEntity).\n Expected:\n",
                  _infoNotification, "\n Found:\n", _existingNotification));
        }
        final HashMap<String, TableInfo.Column> _columnsActivity = new HashMap<String, TableInfo.Column>(5);
        // type is put first but holds key position 2, and start_time holds position 1. This
        // follows PRIMARY KEY(`start_time`, `type`) rather than the column order in the CREATE
        // statement.
        _columnsActivity.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, 1));
        _columnsActivity.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 1, null, 1));
        _columnsActivity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsActivity.put("time_zone_offset", new TableInfo.Column("time_zone_offset", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysActivity = TableInfoHelper.putColumn(_columnsActivity, "flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivity = new TableInfo("Activity", _columnsActivity, _foreignKeysActivity, _indicesActivity);
        final TableInfo _existingActivity = TableInfo.read(db, "Activity");
        if (!_infoActivity.equals(_existingActivity)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtil.concat("Activity(dralalio.launcher.usage.activity.ActivityEntity).\n Expected:\n",
                  _infoActivity, "\n Found:\n", _existingActivity));
        }
        final HashMap<String, TableInfo.Column> _columnsSurvey = new HashMap<String, TableInfo.Column>(6);
        // question_type and question_reference form the key in that order, matching the PRIMARY
        // KEY clause of Survey.
        _columnsSurvey.put("question_type", new TableInfo.Column("question_type", "INTEGER", true, 1, null, 1));
        _columnsSurvey.put("question_reference", new TableInfo.Column("question_reference", "TEXT", true, 2, null, 1));
        _columnsSurvey.put("answer", new TableInfo.Column("answer", "INTEGER", true, 0, null, 1));
        _columnsSurvey.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsSurvey.put("time_zone_offset", new TableInfo.Column("time_zone_offset", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSurvey = TableInfoHelper.putColumn(_columnsSurvey, "flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesSurvey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurvey = new TableInfo("Survey", _columnsSurvey, _foreignKeysSurvey, _indicesSurvey);
        final TableInfo _existingSurvey = TableInfo.read(db, "Survey");
        if (!_infoSurvey.equals(_existingSurvey)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtil.concat("Survey(dralalio.launcher.usage.survey.SurveyEntity).\n Expected:\n",
                  _infoSurvey, "\n Found:\n", _existingSurvey));
        }
        // Reached only when all thirteen tables matched their expected form.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5beb68d73639226574b51552053617b3", "dbad6d03907908ff773cafbafda64f69");
    // The name is passed on unchanged, even when it is null.
    final Context _context = config.context;
    final String _name = config.name;
    // Without a context no SupportSQLiteOpenHelper.Configuration can be built, so a null context
    // fails here with IllegalArgumentException.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configuration couples the context and the database name with the RoomOpenHelper, which
    // serves as the helper's callback. Both boolean options are passed as false.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openHelper, false, false);
    // The factory from the Room configuration creates the actual helper. The delegate's hooks run
    // when that helper opens the database, not at this point.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Builds the tracker over the same thirteen table names that createAllTables creates. The two
   * maps are empty because no shadow tables and no views are declared. Changes to a table left out
   * of this list would not be reported to observers.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "App","Feed","ContextualProfile","Oc","Shortcut","Widget","CustomIcon","Purchase","Post","VoteOption","Notification","Activity","Survey");
  }

  /**
   * Lists each of the eleven accessor types with an empty list, meaning none of them requires a
   * type converter.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppDao.class, Collections.emptyList());
    _typeConvertersMap.put(FeedDao.class, Collections.emptyList());
    _typeConvertersMap.put(UsageRepository.class, Collections.emptyList());
    _typeConvertersMap.put(SurveyDao.class, Collections.emptyList());
    _typeConvertersMap.put(OcDao.class, Collections.emptyList());
    _typeConvertersMap.put(AbstractRecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(ContextualProfileDao.class, Collections.emptyList());
    _typeConvertersMap.put(PurchaseDao.class, Collections.emptyList());
    _typeConvertersMap.put(ShortcutDatabase.class, Collections.emptyList());
    _typeConvertersMap.put(WidgetDao.class, Collections.emptyList());
    _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are required, so the set is returned empty.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns no auto migrations and never reads the spec map it is given. Arrays.asList over an
   * empty array gives a fixed-size empty list.
   */
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  /**
   * Returns one shared AppDaoImpl bound to this database. The first check avoids taking the lock
   * once the field is set. The second check, inside synchronized(this), makes two threads that
   * both saw null share a single instance. All eleven accessors lock the same monitor, this.
   */
  @Override
  public AppDao appDao() {
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        // Another thread may have built the DAO between the unlocked check and acquiring the lock.
        // Without this re-check a second instance would replace the first.
        if(_appDao == null) {
          _appDao = new AppDaoImpl(this);
        }
        // Returning inside the lock hands back the value just written or found. Because the field
        // is volatile, later lock-free reads see the same object.
        return _appDao;
      }
    }
  }

  /**
   * Same double-checked pattern as appDao(), building a FeedDaoImpl over this database once.
   */
  @Override
  public FeedDao feedDao() {
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new FeedDaoImpl(this);
        }
        return _feedDao;
      }
    }
  }

  /**
   * Builds a UsageRepositoryImpl over this database on first call and returns the cached one
   * afterwards.
   */
  @Override
  public UsageRepository usageRepository() {
    if (_usageRepository != null) {
      return _usageRepository;
    } else {
      synchronized(this) {
        if(_usageRepository == null) {
          _usageRepository = new UsageRepositoryImpl(this);
        }
        return _usageRepository;
      }
    }
  }

  /**
   * Builds and caches a SurveyDaoImpl in the same way.
   */
  @Override
  public SurveyDao surveyDao() {
    if (_surveyDao != null) {
      return _surveyDao;
    } else {
      synchronized(this) {
        if(_surveyDao == null) {
          _surveyDao = new SurveyDaoImpl(this);
        }
        return _surveyDao;
      }
    }
  }

  /**
   * Builds and caches an OcDaoImpl bound to this database.
   */
  @Override
  public OcDao ocDao() {
    if (_ocDao != null) {
      return _ocDao;
    } else {
      synchronized(this) {
        if(_ocDao == null) {
          _ocDao = new OcDaoImpl(this);
        }
        return _ocDao;
      }
    }
  }

  /**
   * Builds and caches an AbstractRecordDaoImpl bound to this database.
   */
  @Override
  public AbstractRecordDao abstractRecordDao() {
    if (_abstractRecordDao != null) {
      return _abstractRecordDao;
    } else {
      synchronized(this) {
        if(_abstractRecordDao == null) {
          _abstractRecordDao = new AbstractRecordDaoImpl(this);
        }
        return _abstractRecordDao;
      }
    }
  }

  /**
   * Builds and caches a ContextualProfileDaoImpl bound to this database.
   */
  @Override
  public ContextualProfileDao contextualProfileDao() {
    if (_contextualProfileDao != null) {
      return _contextualProfileDao;
    } else {
      synchronized(this) {
        if(_contextualProfileDao == null) {
          _contextualProfileDao = new ContextualProfileDaoImpl(this);
        }
        return _contextualProfileDao;
      }
    }
  }

  /**
   * Builds and caches a PurchaseDaoImpl bound to this database.
   */
  @Override
  public PurchaseDao purchaseDao() {
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDaoImpl(this);
        }
        return _purchaseDao;
      }
    }
  }

  /**
   * Builds and caches a ShortcutDatabaseImpl bound to this database. It holds the same lock as the
   * DAO accessors while doing so.
   */
  @Override
  public ShortcutDatabase shortcutDatabase() {
    if (_shortcutDatabase != null) {
      return _shortcutDatabase;
    } else {
      synchronized(this) {
        if(_shortcutDatabase == null) {
          _shortcutDatabase = new ShortcutDatabaseImpl(this);
        }
        return _shortcutDatabase;
      }
    }
  }

  /**
   * Builds and caches a WidgetDaoImpl bound to this database.
   */
  @Override
  public WidgetDao widgetDao() {
    if (_widgetDao != null) {
      return _widgetDao;
    } else {
      synchronized(this) {
        if(_widgetDao == null) {
          _widgetDao = new WidgetDaoImpl(this);
        }
        return _widgetDao;
      }
    }
  }

  /**
   * Builds and caches a NotificationDaoImpl bound to this database. This is the last of the eleven
   * lazily built accessors.
   */
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }
}
