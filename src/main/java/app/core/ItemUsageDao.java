/*
 * Writes each holder's usage value into its Shortcut row, matched by id, with one compiled UPDATE
 * statement reused for every holder inside a single Room transaction.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.io.IOException;
import java.util.List;

/** Stores the usage value of each shortcut (the Shortcut table's usage column) after a usage report. */
public final class ItemUsageDao {
    private final RoomDatabase db;

    public ItemUsageDao(RoomDatabase db) {
        this.db = db;
    }

    public void update(List<UsageReport.UsageItemHolder> holders) {
        db.runInTransaction(() -> {
            // The two bound values are replaced on each pass, so every holder's execute updates
            // only its own row; try-with-resources closes the statement after the loop.
            try (SupportSQLiteStatement statement = db.compileStatement("UPDATE `Shortcut` SET `usage` = ? WHERE `id` = ?")) {
                for (UsageReport.UsageItemHolder holder : holders) {
                    statement.bindLong(1, holder.usage);
                    statement.bindLong(2, holder.getId());
                    statement.executeUpdateDelete();
                }
            } catch (IOException e) {
                // The Runnable cannot declare IOException, so it is rethrown unchecked, which ends
                // the transaction without committing it.
                throw new RuntimeException(e);
            }
        });
    }
}
