/*
 * Wraps a LauncherActivityInfo as a launcher app item. The message target is built from the info
 * itself and the label comes from getLabel. createDefaultIcon asks for the icon at the density
 * reported by the screen's icon cache, then has the icon provider decorate it.
 */
package app.core;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;

public final class LauncherActivityItem extends AppItem {
    public final LauncherActivityInfo activityInfo;

    public LauncherActivityItem(AppComponent appComponent, LauncherActivityInfo launcherActivityInfo, int i, IconProvider iconProvider) {
        super(appComponent, new MessageTarget(launcherActivityInfo), launcherActivityInfo.getLabel(), i, iconProvider);
        this.activityInfo = launcherActivityInfo;
    }

    @Override
    public Drawable createDefaultIcon(Context context) {
        // Loading at the cache's density gives a drawable already sized for the launcher.
        Drawable icon = this.activityInfo.getIcon(this.screen.iconCache.getDensity());
        return IconProvider.decorate$default(this.iconProvider, icon, CachedIcon.ICON_SIZE_DP, false, 4);
    }
}
