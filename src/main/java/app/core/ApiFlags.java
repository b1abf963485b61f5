/*
 * Holds two constant feature switches and one device API-level check.
 */
package app.core;

import android.os.Build;

public class ApiFlags {

    public static final boolean LOCK_ENABLED = true;
    public static final boolean SYNC_ENABLED = true;

    /**
     * Evaluated once, when the class is initialised.
     */
    public static final boolean SDK_AT_LEAST_28 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
}
