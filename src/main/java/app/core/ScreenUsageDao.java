package app.core;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.io.IOException;

/** Stores the usage value of each app (the App table's usage column) after a usage report. */
public final class ScreenUsageDao {
    private final RoomDatabase db;

    public ScreenUsageDao(RoomDatabase db) {
        this.db = db;
    }

    /** Writes each holder's usage to its App row; empty slots are skipped. */
    public void save(UsageReport.UsageItemHolder[] holders) {
        db.runInTransaction(() -> {
            try (SupportSQLiteStatement statement = db.compileStatement("UPDATE `App` SET `usage` = ? WHERE `id` = ?")) {
                for (UsageReport.UsageItemHolder holder : holders) {
                    if (holder == null) continue;
                    statement.bindLong(1, holder.usage);
                    statement.bindLong(2, holder.getId());
                    statement.executeUpdateDelete();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }
}
