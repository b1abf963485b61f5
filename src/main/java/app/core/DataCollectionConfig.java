/*
 * Decides whether data collection starts out enabled for one configuration, keeping the context,
 * its preferences and the event poster for later use. A boolean already stored in the private
 * preferences file for that configuration wins. Otherwise the same key in the app's manifest
 * meta-data is used. If neither exists, or the package lookup fails, the flag defaults to true.
 * dataCollectionEnabled is the only field that can change after construction.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class DataCollectionConfig {
    public final Context context;
    public boolean dataCollectionEnabled;
    public final SharedPreferences preferences;
    public final EventPoster eventPoster;

    public DataCollectionConfig(Context context, String configPath, EventPoster eventPoster) {
        // On API 24+ the preferences are read through the device-protected storage context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Object lock = ContextHelper.LOCK;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context = ContextHelper.Api24.createDeviceProtectedContext(context);
            } else {
                context = null;
            }
        }

        this.context = context;
        StringBuilder builder = new StringBuilder();
        builder.append("com.google.firebase.common.prefs:");
        // The file name is the fixed prefix plus configPath, so the path "abc" gives
        // "com.google.firebase.common.prefs:abc". Mode 0 is MODE_PRIVATE.
        preferences = context.getSharedPreferences(builder.append(configPath).toString(), 0);
        this.eventPoster = eventPoster;

        boolean defaultEnabled = true;
        // Checking contains first means a value written earlier overrides the manifest, even when
        // that stored value is false.
        if (preferences.contains("firebase_data_collection_default_enabled")) {
            defaultEnabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();

                if (packageManager != null) {
                    // 128 is PackageManager.GET_META_DATA; without it metaData would not be filled
                    // in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                    if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        // The key is checked first because getBoolean returns false for an absent
                        // key, which would replace the true default.
                        defaultEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException ignore) {
            }
        }
        // A NameNotFoundException lands here with the default still true, because it is swallowed.
        dataCollectionEnabled = defaultEnabled;
    }
}
