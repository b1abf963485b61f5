package app.core

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * The Tasker/Locale plug-in: Tasker opens the enable or disable profile edit screen, and the
 * chosen profile action goes back to Tasker in the plug-in bundle.
 */
class TaskerIntegration(val launcher: LauncherInitializer) {

    /** Enable or disable the contextual profile [id], optionally only for [components]. */
    class ProfileAction(
        @JvmField val id: String,
        @JvmField val enable: Boolean,
        @JvmField val components: List<ComponentName>,
    )

    fun Context.isTaskerInstalled(): Boolean = TASKER_PACKAGES.any { name ->
        try {
            packageManager.getPackageInfo(name, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** Ends the edit without a result, so Tasker keeps the previous setting. */
    fun Activity.finishEdit() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        const val EXTRA_BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE"
        const val EXTRA_BLURB = "com.twofortyfouram.locale.intent.extra.BLURB"
        private val TASKER_PACKAGES = listOf("net.dinglisch.android.taskerm", "net.dinglisch.android.tasker")
    }
}
