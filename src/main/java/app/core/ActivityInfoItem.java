/*
 * Wraps a platform ActivityInfo as a launcher app item. The constructor targets the activity's
 * package and class name for the current user and takes its label from the given PackageManager.
 * createDefaultIcon loads the icon through that same manager and has the icon provider decorate it
 * at the cached icon size.
 */
package app.core;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public final class ActivityInfoItem extends AppItem {
    public final ActivityInfo activityInfo;
    public final PackageManager packageManager;

    public ActivityInfoItem(AppComponent appComponent, ActivityInfo activityInfo2, PackageManager packageManager2, int i, IconProvider iconProvider) {
        super(appComponent, new MessageTarget(activityInfo2.packageName, activityInfo2.name, appComponent.getUserCache().myUser), activityInfo2.loadLabel(packageManager2), i, iconProvider);
        this.activityInfo = activityInfo2;
        this.packageManager = packageManager2;
    }

    @Override
    public Drawable createDefaultIcon(Context context) {
        // The icon is loaded again on each call; this class keeps no drawable of its own.
        Drawable loadIcon = this.activityInfo.loadIcon(this.packageManager);
        return IconProvider.decorate$default(this.iconProvider, loadIcon, CachedIcon.ICON_SIZE_DP, false, 4);
    }
}
