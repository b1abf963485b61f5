package app.core;

import android.graphics.Bitmap;

/**
 * The pixel format an icon bitmap is drawn in.
 */
public enum BitmapConfig {
    DEFAULT(Bitmap.Config.ARGB_8888);

    public final Bitmap.Config config;

    BitmapConfig(Bitmap.Config config) {
        this.config = config;
    }
}
