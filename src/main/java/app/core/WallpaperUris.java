package app.core;

import android.net.Uri;

/**
 * Content URIs of wallpaper apps whose current image is read directly.
 */
public final class WallpaperUris {
    private WallpaperUris() {}

    /** Muzei's current artwork (its public artwork content provider). */
    public static final Uri currentArtworkUri = Uri.parse("content://com.google.android.apps.muzei/artwork");
}
