package app.core;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

/** Reads the icon colour saved with an app's row (App table) for letter and framed icons. */
public final class ColorDao {
    private final RoomDatabase db;

    public ColorDao(RoomDatabase db) {
        this.db = db;
    }

    /** The saved icon colour of the package's app in the given user (serial number); null when none. */
    public Integer getColor(String packageName, long user) {
        Cursor cursor = db.query(new SimpleSQLiteQuery(
                "SELECT `icon_color` FROM `App` WHERE `package_name` = ? AND `user` = ? LIMIT 1",
                new Object[]{packageName, user}));
        try {
            return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
