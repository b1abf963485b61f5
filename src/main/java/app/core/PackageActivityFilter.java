package app.core;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

/**
 * Lets an action target an activity that this app may start: one of its own, or an exported one
 * whose permission, if any, the app holds.
 */
public final class PackageActivityFilter implements ActivityFilter {
    public final Context context;

    public PackageActivityFilter(Context context) {
        this.context = context;
    }

    @Override
    public boolean accept(ActivityInfo activityInfo) {
        if (context.getPackageName().equals(activityInfo.packageName)) {
            return true;
        }
        return activityInfo.exported && (activityInfo.permission == null
                || context.checkSelfPermission(activityInfo.permission) == PackageManager.PERMISSION_GRANTED);
    }
}
