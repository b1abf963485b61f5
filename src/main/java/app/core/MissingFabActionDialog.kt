package app.core

import dralalio.launcher.R

/**
 * The dialog the FAB shows when no tap action is set: it says so and how to set one (long press
 * on an app, "FAB tap action").
 */
object MissingFabActionDialog {
    @JvmField
    val configure: DialogConfigBuilder.() -> Unit = {
        setTitle(R.string.fab_action_missing_title)
        setMessageRes(R.string.fab_action_missing_message)
        setPositiveButton(R.string.button_okay)
    }
}
