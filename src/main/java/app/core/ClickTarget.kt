package app.core

import dralalio.launcher.ui.HomeActivity

/**
 * What a tap on the home screen opens, run in the home activity's lifecycle scope; a newer tap on
 * the same listener cancels one still running (ItemClickListener, ItemClickAction).
 */
fun interface ClickTarget {
    suspend fun onClick(activity: HomeActivity)
}
