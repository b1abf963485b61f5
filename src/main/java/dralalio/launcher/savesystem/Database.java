package dralalio.launcher.savesystem;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.core.AbstractRecordDao;
import app.core.ShortcutDatabase;
import app.core.UsageRepository;
import core.AppDao;
import core.ContextualProfileDao;
import core.FeedDao;
import core.NotificationDao;
import core.OcDao;
import core.PurchaseDao;
import core.SurveyDao;
import core.WidgetDao;

/**
 * The app's Room database. Database_Impl holds the schema (version 51) and builds each DAO once.
 */
public abstract class Database extends RoomDatabase {
  /** File name under the app's database directory. */
  public static final String NAME = "database";

  /** The entity tables, children before the tables their foreign keys point at. */
  private static final String[] TABLES = {"App", "Feed", "ContextualProfile", "Oc", "Shortcut",
      "Widget", "CustomIcon", "Purchase", "VoteOption", "Post", "Notification", "Activity", "Survey"};

  public abstract AppDao appDao();

  public abstract FeedDao feedDao();

  public abstract UsageRepository usageRepository();

  public abstract SurveyDao surveyDao();

  public abstract OcDao ocDao();

  public abstract AbstractRecordDao abstractRecordDao();

  public abstract ContextualProfileDao contextualProfileDao();

  public abstract PurchaseDao purchaseDao();

  public abstract ShortcutDatabase shortcutDatabase();

  public abstract WidgetDao widgetDao();

  public abstract NotificationDao notificationDao();

  /** The apps' stored icons and labels. */
  public app.core.IconDao getIconDao() {
    return new app.core.IconDao(this);
  }

  /** Removes an item's rows when the workspace model drops it. */
  public TransactionHelper transactionHelper() {
    return new TransactionHelper(this);
  }

  /** Deletes every row of every table in one transaction, then compacts the file. */
  @Override
  public void clearAllTables() {
    assertNotMainThread();
    final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      for (String table : TABLES) {
        db.execSQL("DELETE FROM `" + table + "`");
      }
      setTransactionSuccessful();
    } finally {
      endTransaction();
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  /** The openings of apps and shortcuts (Oc table) the usage ranking reads. */
  public app.core.UsageDao usageDao() {
    return new app.core.UsageDao(this);
  }

  /** Writes the apps' usage values after a usage report. */
  public app.core.ScreenUsageDao screenUsageDao() {
    return new app.core.ScreenUsageDao(this);
  }

  /** Writes the shortcuts' usage values after a usage report. */
  public app.core.ItemUsageDao itemUsageDao() {
    return new app.core.ItemUsageDao(this);
  }
}
