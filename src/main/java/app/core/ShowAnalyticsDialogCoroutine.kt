package app.core

import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope

/** Loads the analytics message and shows the analytics dialog with it. */
internal fun showAnalyticsDialog(activity: LauncherActivity): suspend CoroutineScope.() -> Unit = {
    val title = activity.context.getText(R.string.dialog_analytics_title)
    val message: String = activity.home.analytics.loadMessage()
    activity.home.dialogManager.showDialog(SetAnalyticsStatus(title, message))
}
