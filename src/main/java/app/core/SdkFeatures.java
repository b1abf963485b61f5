package app.core;

import android.os.Build;

/**
 * Platform features the wallpaper code depends on, by API level.
 */
public final class SdkFeatures {
    private SdkFeatures() {}

    /** WallpaperManager.getWallpaperId (Android 7.0). */
    public static final boolean hasWallpaperId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    /** WallpaperManager.getWallpaperColors (Android 8.1). */
    public static final boolean hasWallpaperColors = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    /** System accent palettes (Android 12). */
    public static final boolean hasMaterialYou = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    /** ApplicationInfo.category (Android 8.0). */
    public static final boolean appCategories = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    /** ApplicationInfo.FLAG_SUSPENDED (Android 7.0). */
    public static final boolean suspendedFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
}
