package app.core

import dralalio.launcher.R

/** The dialog shown with the FAB: what a tap and a swipe up on it can do, and how to set them. */
class PromoDialogBuilder(private val launcher: LauncherInitializer) : (DialogConfigBuilder) -> Unit {
    override fun invoke(builder: DialogConfigBuilder) {
        builder.setTitle(R.string.fab_promo_title)
        builder.setMessageRes(R.string.fab_promo_message)
        builder.setPositiveButton(R.string.button_okay)
    }
}
