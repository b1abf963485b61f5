package app.core;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom icons (CustomIcon table) that still wait to be sent to the backend. Flag bit 1 of a
 * row marks it as uploaded; the icon upload worker sends the others and then marks them.
 */
public final class CustomIconUploadQueue {
    /** Set in a CustomIcon row's flags once the backend has it. */
    public static final int FLAG_UPLOADED = 1;

    private final RoomDatabase db;

    public CustomIconUploadQueue(RoomDatabase db) {
        this.db = db;
    }

    /** One custom icon: the item it belongs to, the icon pack and icon chosen, the icon pack in use. */
    public static final class Entry {
        public final int itemId;
        public final int itemType;
        public final String iconPackageName;
        public final String iconResourceName;
        public final String launcherPackageName;

        public Entry(int itemId, int itemType, String iconPackageName, String iconResourceName, String launcherPackageName) {
            this.itemId = itemId;
            this.itemType = itemType;
            this.iconPackageName = iconPackageName;
            this.iconResourceName = iconResourceName;
            this.launcherPackageName = launcherPackageName;
        }
    }

    /** The rows not yet uploaded, in table order. */
    public List<Entry> getPending() {
        List<Entry> pending = new ArrayList<>();
        try (Cursor cursor = db.query(new SimpleSQLiteQuery(
                "SELECT `item_id`, `item_type`, `icon_icon_pack_package_name`, `icon_resource_name`, "
                        + "`launcher_icon_pack_package_name` FROM `CustomIcon` WHERE (`flags` & ?) = 0",
                new Object[] {FLAG_UPLOADED}))) {
            while (cursor.moveToNext()) {
                pending.add(new Entry(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                        cursor.isNull(3) ? null : cursor.getString(3), cursor.getString(4)));
            }
        }
        return pending;
    }

    /** Stores a custom icon chosen for an item, not yet uploaded (its flags as given). */
    public void store(CustomIconEntity icon) {
        db.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO `CustomIcon` (`flags`, `icon_icon_pack_package_name`, `icon_resource_name`, "
                        + "`launcher_icon_pack_package_name`, `suggestion_index`, `version`, `icon`, `icon_color`, `item_id`, `item_type`) "
                        + "VALUES (?, ?, ?, ?, ?, ?, ?, 0, ?, ?)",
                new Object[] {icon.flags, icon.iconPackageName, icon.iconResourceName, icon.launcherPackageName,
                        icon.suggestionIndex, icon.version, icon.iconData, icon.infoId.getId(), icon.infoId.getType()});
    }

    /** Marks the item's custom icons for the given icon pack as uploaded. */
    public void markUploaded(int itemId, String launcherPackageName) {
        db.getOpenHelper().getWritableDatabase().execSQL(
                "UPDATE `CustomIcon` SET `flags` = `flags` | ? WHERE `item_id` = ? AND `launcher_icon_pack_package_name` = ?",
                new Object[] {FLAG_UPLOADED, itemId, launcherPackageName});
    }
}
