package app.core

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import com.topjohnwu.superuser.Shell
import dralalio.launcher.dialog.DialogManager
import dralalio.launcher.lock_screen.LockScreenService
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Whether the launcher can lock the screen, and how: through root, or through the lock-screen
 * accessibility service (its global lock action exists from Android 9). The root check starts
 * when this is built; [await] waits for it. The action is on while LOCK_SCREEN_ACTION_ENABLED is
 * set and one of the two ways is there. Turning it on through root asks for root first and sets
 * the preference only once root is granted; a refusal shows the root-denied dialog. [lock] locks
 * through the connected service, else as root, else shows that dialog.
 */
class LockScreenSupport(
    @JvmField val component: AppComponent,
    private val context: Context,
    private val preferences: SharedPreferences,
    private val database: Database,
    private val dialogManager: DialogManager,
) {
    companion object {
        const val KEY_ENABLED = "dralalio.launcher.key.LOCK_SCREEN_ACTION_ENABLED"

        /** Set by the root check; false until it has answered. */
        @JvmField
        @Volatile
        var isRootAvailable = false
    }

    @JvmField
    val serviceAvailable: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    private val rootCheck: Deferred<Boolean> = component.async(Dispatchers.IO) {
        (Shell.isAppGrantedRoot() == true).also { isRootAvailable = it }
    }

    suspend fun await() {
        rootCheck.await()
    }

    fun isEnabled(): Boolean =
        preferences.getBoolean(KEY_ENABLED, false) && (isRootAvailable || serviceAvailable)

    fun requestEnable() {
        LaunchOnLock(this).invoke()
    }

    /** What [requestEnable] starts (LaunchBody): asks for root, then turns the action on or shows the denial. */
    suspend fun enableWithRoot() {
        val granted = withContext(Dispatchers.IO) { Shell.getShell().isRoot }
        isRootAvailable = granted
        if (granted) preferences.edit { putBoolean(KEY_ENABLED, true) } else showRootDenied()
    }

    fun lock() {
        val service = LockScreenService.Companion.getInstance()
        if (serviceAvailable && service != null) {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)
            return
        }
        if (!isRootAvailable) return showRootDenied()
        component.launch {
            val locked = withContext(Dispatchers.IO) { Shell.cmd("input keyevent 26").exec().isSuccess }
            if (!locked) showRootDenied()
        }
    }

    private fun showRootDenied() {
        dialogManager.show { RootAccessDeniedDialog.instance.invoke(this) }
    }
}
