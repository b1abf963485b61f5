package app.core

import android.content.Intent
import kotlinx.coroutines.launch

/**
 * The start without a recorded normal boot (BOOT_STATE not 1: a fresh install or a start after a
 * reset): records the normal boot state, so the next start takes the normal path, writes the
 * defaults and starts the launcher. With [openHome] the home screen is opened afterwards.
 */
class LauncherSetup(initializer: LauncherInitializer, openHome: Boolean) {
    init {
        // Written at once and to disk, so a crash later in this start does not repeat the setup.
        initializer.preferences.edit().putInt(KEY_BOOT_STATE, BOOT_STATE_NORMAL).commit()
        initializer.launch { DefaultsLoader(initializer).load() }
        initializer.launcherController.start()
        if (openHome) {
            val context = initializer.context
            val home = Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME)
                .setPackage(context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(home)
        }
    }

    companion object {
        const val KEY_BOOT_STATE = "dralalio.launcher.key.BOOT_STATE"
        const val BOOT_STATE_NORMAL = 1
    }
}
