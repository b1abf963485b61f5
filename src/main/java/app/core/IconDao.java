package app.core;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the apps' stored icons and labels from the App table: the icon of an app component (or of
 * any component of the package) and the labels a package's apps are listed under, for one user
 * (by serial number).
 */
public final class IconDao {
    private final RoomDatabase db;

    public IconDao(RoomDatabase db) {
        this.db = db;
    }

    /** The stored icon of the package's component className, or of its first app when className is null. */
    public byte[] findIcon(String packageName, String className, long user) {
        SimpleSQLiteQuery query = className == null
                ? new SimpleSQLiteQuery("SELECT `icon` FROM `App` WHERE `package_name` = ? AND `user` = ? LIMIT 1",
                        new Object[] {packageName, user})
                : new SimpleSQLiteQuery("SELECT `icon` FROM `App` WHERE `package_name` = ? AND `class_name` = ? AND `user` = ? LIMIT 1",
                        new Object[] {packageName, className, user});
        try (Cursor cursor = db.query(query)) {
            return cursor.moveToFirst() ? cursor.getBlob(0) : null;
        }
    }

    /** The labels of the package's apps for the user, in table order. */
    public PackageLabel[] findByPackage(String packageName, long user) {
        List<PackageLabel> labels = new ArrayList<>();
        try (Cursor cursor = db.query(new SimpleSQLiteQuery(
                "SELECT `package_name`, `label` FROM `App` WHERE `package_name` = ? AND `user` = ?",
                new Object[] {packageName, user}))) {
            while (cursor.moveToNext()) {
                labels.add(new PackageLabel(cursor.getString(0), cursor.getString(1)));
            }
        }
        return labels.toArray(new PackageLabel[0]);
    }
}
