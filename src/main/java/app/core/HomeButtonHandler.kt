package app.core

import dralalio.launcher.model.HomeAction
import dralalio.launcher.ui.HomeActivity

/**
 * Home button and start/stop bookkeeping of the home activity: when HOME was last accepted,
 * when the activity last started and stopped, and the reset back to the home page.
 */
class HomeButtonHandler(
    @JvmField val activity: HomeActivity,
    @JvmField val launcher: LauncherInitializer,
) {
    @JvmField
    var lastHomePress: Long = 0L

    @JvmField
    var lastStart: Long = 0L

    @JvmField
    var lastStop: Long? = null

    @JvmField
    var started: Boolean = false

    /**
     * Closes the dialogs, shows the home page and scrolls the list back to the top
     * (smoothly when [animate]).
     */
    fun resetToHome(animate: Boolean) {
        activity.clearCloseAnimations()
        launcher.dialogManager.dismiss(false)
        launcher.launcherController.refreshScreen()
        launcher.homeRestarter.events.tryEmit(
            if (animate) HomeAction.SMOOTH_SCROLL_TO_TOP else HomeAction.SCROLL_TO_TOP
        )
    }
}
