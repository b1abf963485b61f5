/*
 * Answers device-type questions by caching PackageManager feature checks in static Boolean fields.
 * Each field starts as null and is filled on first use, so later calls skip the query. isCnDevice
 * builds on isWatch.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RecentlyNonNull;

/**
 * Provides utility functions for determining the capabilities of the current device.
 */
public final class DeviceFeatures {
    /**
     * A null value means the feature has not been queried yet in this process.
     */
    public static Boolean cachedCnDevice = null;
    public static Boolean cachedWatch = null;
    public static Boolean cachedAutomotive = null;
    public static Boolean cachedTv = null;

    @TargetApi(26)
    public static boolean isCnDevice(@RecentlyNonNull Context context) {
        // A non-watch device is never reported, whatever its features.
        if (!isWatch(context)) {
            return false;
        }
        // Watches below API 24 always qualify.
        if (!(Build.VERSION.SDK_INT >= 24)) {
            return true;
        }
        if (cachedCnDevice == null) {
            cachedCnDevice = context.getPackageManager().hasSystemFeature("cn.google");
        }
        // Returns true only when "cn.google" is present and VersionCheck.isOreoOrLater returns
        // false.
        return Boolean.valueOf(cachedCnDevice).booleanValue() && !VersionCheck.isOreoOrLater();
    }

    @TargetApi(20)
    public static boolean isWatch(@RecentlyNonNull Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (cachedWatch == null) {
            cachedWatch = packageManager.hasSystemFeature("android.hardware.type.watch");
        }
        return cachedWatch.booleanValue();
    }
}
