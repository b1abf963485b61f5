/*
 * Bundles the home activity with its launcher initializer and caches that initializer's shared
 * preferences at construction.
 */
package app.core;

import android.content.SharedPreferences;

import dralalio.launcher.ui.HomeActivity;

public final class HomeActivityHolder {
    public static final HomeActivityHolderCompanion Companion = new HomeActivityHolderCompanion();
    public final HomeActivity activity;
    public final LauncherInitializer model;
    public final SharedPreferences preferences;

    public HomeActivityHolder(HomeActivity activity, LauncherInitializer model) {
        this.activity = activity;
        this.model = model;
        // Captured once, so a later reassignment of model.sharedPreferences is not seen through
        // this holder.
        this.preferences = model.sharedPreferences;
    }
}
