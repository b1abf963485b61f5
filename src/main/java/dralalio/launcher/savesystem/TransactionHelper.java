package dralalio.launcher.savesystem;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.io.IOException;

/**
 * Writes an item's removal from the workspace model to the database, in one transaction: the
 * item's own row (model type 0 = App, 1 = Widget, 2 = Shortcut) and the rows that point at it by
 * item_id and item_type (its places in the Feed lists and its custom icons).
 */
public final class TransactionHelper {
  private static final String[] OWN_TABLES = {"App", "Widget", "Shortcut"};

  private final RoomDatabase db;

  public TransactionHelper(RoomDatabase db) {
    this.db = db;
  }

  /** Deletes what the database holds for the item with this id and model type. */
  public void recordChange(final int id, final int type) {
    db.runInTransaction(new Runnable() {
      @Override
      public void run() {
        if (type >= 0 && type < OWN_TABLES.length) {
          execute("DELETE FROM `" + OWN_TABLES[type] + "` WHERE `id` = ?", id);
        }
        execute("DELETE FROM `Feed` WHERE `item_id` = ? AND `item_type` = ?", id, type);
        execute("DELETE FROM `CustomIcon` WHERE `item_id` = ? AND `item_type` = ?", id, type);
      }
    });
  }

  private void execute(String sql, long... args) {
    try (SupportSQLiteStatement statement = db.compileStatement(sql)) {
      for (int i = 0; i < args.length; i++) {
        statement.bindLong(i + 1, args[i]);
      }
      statement.executeUpdateDelete();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }
}
