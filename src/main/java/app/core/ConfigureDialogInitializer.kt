/*
 * Builder block setting a dialog's title, message and positive button from string resources.
 */
package app.core

import dralalio.launcher.R

val configureDialogInitializer: DialogConfigBuilder.() -> Unit = {
    setTitleRes(R.string.niagara_button_configure_title)
    setMessageRes(R.string.niagara_button_configure_summary)
    setPositiveButton(R.string.button_okay)
}
