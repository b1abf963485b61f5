package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;

import dralalio.launcher.R;

/** Whether this app is the default home app, and the way to ask the user to make it so. */
public final class LauncherManager {
    public static final LauncherManager INSTANCE = new LauncherManager();
    /** Which home lists changed since they were last laid out. */
    public static final ListStateTracker stateTracker = new ListStateTracker();

    private LauncherManager() {
    }

    public boolean isDefaultLauncher(Context context) {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(homeIntent, 0);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /** Opens the system's default-home-app setting, starting from the clicked view. */
    public void requestDefaultLauncher(Context context, View view) {
        Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
        IntentFlags.apply(intent, false, 1);
        if (view != null) {
            intent.setSourceBounds(ViewAnimUtils.getBounds(view));
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, R.string.error_app_not_available, context, 0);
        }
    }
}
