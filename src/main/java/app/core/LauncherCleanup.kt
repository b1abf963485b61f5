/*
 * Removes App rows whose package is no longer installed for this process's user profile. invoke
 * returns at once. The scan runs in a new coroutine on the IO dispatcher, reads every App row
 * through the DAO and asks the package manager about each package.
 */
package app.core

import android.content.pm.PackageManager
import android.os.Process
import android.os.UserManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Run on every start: drops the App rows of this user's apps that were uninstalled while the
 * launcher was not running (no package broadcast reached it). Runs in the background.
 */
class LauncherCleanup : KoinComponent {
    operator fun invoke() {
        val dependencies = get<AppDependencies>()
        // Each call makes its own scope, which nothing holds or cancels.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val context = dependencies.appContext
            val packageManager = context.packageManager
            // Without a UserManager the whole scan is skipped.
            val userManager = ContextCompat.getSystemService(context, UserManager::class.java)
                ?: return@launch
            val mySerial = userManager.getSerialNumberForUser(Process.myUserHandle())
            val database = dependencies.database
            for (app in database.appDao().getAll()) {
                // Rows of other profiles are left alone, since the lookup below only sees this
                // user's packages.
                if (app.user != mySerial) continue
                val installed = try {
                    packageManager.getApplicationInfo(app.packageName, 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    // Only a missing package counts as uninstalled, so that row is the one
                    // deleted.
                    false
                }
                if (!installed) {
                    database.openHelper.writableDatabase
                        .delete("App", "id = ?", arrayOf<Any>(app.id))
                }
            }
        }
    }
}
