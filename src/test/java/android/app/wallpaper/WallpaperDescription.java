package android.app.wallpaper;

/**
 * Test only: Robolectric 4.18.1's wallpaper shadow names this Android 16 class in its method
 * signatures, and the SDK 35 android-all jar has none, so WallpaperManager could not be shadowed.
 * Nothing uses it; it only has to exist.
 */
public final class WallpaperDescription {
}
