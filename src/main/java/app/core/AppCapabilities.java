package app.core;

import android.os.Build;

/** What the platform offers the app. */
public final class AppCapabilities {
    /** Widget preview layouts and target cell sizes of AppWidgetProviderInfo (Android 12). */
    public static final boolean supportsWidgetPreview = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;

    private AppCapabilities() {
    }
}
