/*
 * Runs one raw SQL query over the Oc table and turns every returned row into a UsageEvent,
 * collecting the rows in a list.
 */
package app.core;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import java.util.ArrayList;
import java.util.List;

/** Reads the Oc table, the record of every opening of an app or shortcut. */
public final class UsageDao {
    private final RoomDatabase db;

    public UsageDao(RoomDatabase db) {
        this.db = db;
    }

    /** The openings in [from, to), oldest first. */
    public List<UsageEvent> query(long from, long to) {
        List<UsageEvent> events = new ArrayList<>();
        // The range is half-open, so the windows [0,100) and [100,200) never both count an opening
        // dated 100. When from >= to, the list comes back empty.
        Cursor cursor = db.query(new SimpleSQLiteQuery(
                "SELECT `date`, `item_id`, `item_type`, `time_zone_offset`, `duration`, `flags` FROM `Oc` WHERE `date` >= ? AND `date` < ? ORDER BY `date`",
                new Object[]{from, to}));
        try {
            while (cursor.moveToNext()) {
                // Cursor indices follow the SELECT order: 0 is the date, 1 and 2 are item_id and
                // item_type, and 3 to 5 are the offset, duration and flags.
                events.add(new UsageEvent(new UsageEvent.Info(cursor.getInt(1), cursor.getInt(2)), cursor.getLong(0),
                        cursor.getInt(3), cursor.getInt(4), cursor.getInt(5)));
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return events;
    }
}
