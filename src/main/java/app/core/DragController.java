package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import dralalio.launcher.R;

/**
 * The chosen icon pack: its package and label live in the preferences (ICON_PACK_PACKAGE,
 * ICON_PACK_LABEL). load() runs at start-up and forgets a pack whose app is gone, so the
 * launcher falls back to the system icons. dragSource is the item an icon-pack choice was started
 * from; the look screen clears it before it opens the pack list for the whole launcher.
 */
public final class DragController {
    static final String KEY_PACKAGE = "dralalio.launcher.key.ICON_PACK_PACKAGE";
    static final String KEY_LABEL = "dralalio.launcher.key.ICON_PACK_LABEL";

    public final Context context;
    public final SharedPreferences preferences;
    /** The loaded pack's package, or null for the system icons. */
    public String packageName;
    public Object dragSource;

    public DragController(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public void load() {
        String pack = preferences.getString(KEY_PACKAGE, null);
        if (pack != null) {
            try {
                context.getPackageManager().getApplicationInfo(pack, 0);
            } catch (PackageManager.NameNotFoundException e) {
                preferences.edit().remove(KEY_PACKAGE).remove(KEY_LABEL).apply();
                pack = null;
            }
        }
        this.packageName = pack;
    }

    /** The chosen pack's label, or the system-icons label when none is chosen. */
    public CharSequence iconPackLabel() {
        String label = preferences.getString(KEY_LABEL, null);
        return label != null ? label : context.getString(R.string.icon_pack_none);
    }

    public void setDragSource(Object source) {
        this.dragSource = source;
    }
}
