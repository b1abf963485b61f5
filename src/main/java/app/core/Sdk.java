package app.core;

import android.os.Build;

/**
 * Platform version checks the home screen uses; each flag says whether the running Android
 * version has the feature.
 */
public final class Sdk {
    private Sdk() {
    }

    /** SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from Android 6. */
    public static final boolean supportsLightStatusBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    /** SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from Android 8. */
    public static final boolean supportsLightNavigationBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    /** System gesture insets (gesture navigation) exist from Android 10. */
    public static final boolean supportsGestureInsets = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    /** The system sends the gesture navigation contract (close-app animation) from Android 11. */
    public static final boolean supportsCloseAppAnimation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;

    /**
     * Before Android 8.1 there is no wallpaper colour callback, so the colours are read again on
     * every creation.
     */
    public static final boolean alwaysRefreshWallpaper = Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1;

    /** With the colour callback, colours are read again only when the activity is restored. */
    public static final boolean refreshWallpaperOnRestore = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;

    /** View background tint lists exist from Android 5; older versions use a colour filter. */
    public static final boolean tintListSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
}
