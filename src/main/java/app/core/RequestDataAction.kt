package app.core

import android.content.Context
import dralalio.launcher.R

/**
 * The consent sheet's "request data" button: a dialog asks first; its yes sends the request
 * (requestData, which reports the outcome in a dialog of its own).
 */
class RequestDataAction(private val dialog: AnalyticsConsentDialog) : (Context) -> Unit {
    override fun invoke(context: Context) {
        dialog.dialogManager.show {
            setTitleRes(R.string.analytics_request_data)
            setPositiveButton(R.string.analytics_request_data, RetryRequestAction(dialog.host.usageAnalytics))
            setNegativeButton(R.string.button_cancel, null)
        }
    }
}
