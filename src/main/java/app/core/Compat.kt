package app.core

import android.os.Build

/** Platform features the app checks before use. */
object Compat {
    /** Apps can be suspended (ApplicationInfo.FLAG_SUSPENDED) from Android 7.0 on. */
    @JvmField
    val SUSPEND_SUPPORTED: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}
