package app.core;

import android.os.Build;

/** Platform features that depend on the SDK level the launcher runs on. */
public final class SdkCompat {
    /** View.setOnScrollChangeListener exists from Android 6.0 (API 23). */
    public static final boolean scrollChangeSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    private SdkCompat() {
    }
}
