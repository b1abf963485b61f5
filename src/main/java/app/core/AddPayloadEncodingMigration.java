package app.core;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Adds `payload_encoding` column to `events` database table
 */
public final class AddPayloadEncodingMigration implements Migration {
    public static final AddPayloadEncodingMigration INSTANCE = new AddPayloadEncodingMigration();

    @Override
    public final void migrate(SQLiteDatabase db) {
        // Reads the schema's migration list; the value itself is not used
        List<Migration> migrations = EventSchema.MIGRATIONS;
        // Existing rows get NULL in the new column. SQLite rejects a second run because the column
        // already exists.
        db.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }

}
