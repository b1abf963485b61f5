package app.core

import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Opens the screen an app link names (`<scheme>://<name>` or `/app-link/<name>`): the settings or
 * the pro purchase screen. Unknown names are logged and ignored.
 */
class DeepLinkRouter : KoinComponent {
    fun open(target: String?) {
        val name = target?.trim('/')?.lowercase() ?: return
        val context: Context = get()
        val screen = when (name) {
            "settings" -> "dralalio.launcher.settings.SettingsActivity"
            "pro", "upgrade", "purchase" -> "dralalio.launcher.purchase.ui.PurchaseProActivity"
            else -> {
                Logger.debug("unknown app link %s", name)
                return
            }
        }
        context.startActivity(
            Intent().setClassName(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
