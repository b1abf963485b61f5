package app.core

import dralalio.launcher.R
import org.koin.core.context.GlobalContext

/**
 * The dialog the FAB shows when no tap action is set: it says so and how to set one (long press
 * on an app, "FAB tap action"), and opens the add-shortcut page, whose choice becomes the action.
 */
object MissingFabActionDialog {
    @JvmField
    val configure: DialogConfigBuilder.() -> Unit = {
        setTitle(R.string.fab_action_missing_title)
        setMessageRes(R.string.fab_action_missing_message)
        setPrimaryButton(R.string.pref_add_shortcut) {
            val launcher = GlobalContext.get().get<LauncherInitializer>()
            val screens = launcher.launcherController
            screens.navigate(AddShortcutItem(launcher, launcher.model.fabAction, screens.getScreen()))
        }
        setNegativeButton(R.string.button_cancel, null)
    }
}
