/*
 * Reports whether the device runs API level 26 (Android 8.0) or later.
 */
package app.core;

import android.os.Build;

public final class SdkVersionCheck {
    public static Boolean cachedOreoCheck;

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
