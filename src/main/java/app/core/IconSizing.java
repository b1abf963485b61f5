package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.R;

/**
 * Icon size of the home list: the default size scaled by the icon size setting (percent,
 * 70 to 130). scale is the font scale the size was computed for; when the system font scale
 * changes, the home activity applies the setting again.
 */
public final class IconSizing {
    public final Context context;
    public final SharedPreferences preferences;
    public float scale;
    public int iconSize;

    public IconSizing(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
        this.scale = currentScale();
        applyIconSizePercentage(preferences.getInt("dralalio.launcher.key.ICON_SIZE_PERCENTAGE", 100));
    }

    public float currentScale() {
        return context.getResources().getConfiguration().fontScale;
    }

    public void applyIconSizePercentage(int percentage) {
        float base = context.getResources().getDimension(R.dimen.icon_size_default);
        iconSize = Math.round(base * percentage / 100f);
    }
}
