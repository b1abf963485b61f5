/*
 * Bundles the app context, shared preferences, preference store and runtime holder into one set of
 * final fields, taking the database from the runtime holder instead of as its own argument.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

public final class AppDependencies {

    public final Context appContext;
    public final SharedPreferences preferences;
    public final PreferenceStore preferenceStore;
    public final Database database;
    public final RuntimeHolder runtimeHolder;
    public AppDependencies(Context appContext, SharedPreferences preferences, PreferenceStore preferenceStore, RuntimeHolder runtimeHolder) {
        this.appContext = appContext;
        this.preferences = preferences;
        this.preferenceStore = preferenceStore;
        this.runtimeHolder = runtimeHolder;
        // Read once at construction, so the holder's database must already be set; a null holder
        // throws a NullPointerException here.
        this.database = runtimeHolder.database;
    }
}
