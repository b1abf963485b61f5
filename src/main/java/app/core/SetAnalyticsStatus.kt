package app.core

import android.content.Context
import android.content.SharedPreferences
import dralalio.launcher.R
import org.koin.mp.KoinPlatform

/**
 * The analytics dialog: its title and message, with two buttons that turn the user's analytics
 * consent (AnalyticsLogger.KEY_ANALYTICS) on or off.
 */
class SetAnalyticsStatus(title: CharSequence, message: String) :
    DialogConfig(KoinPlatform.getKoin().get<Context>(), true, { builder: DialogConfigBuilder ->
        builder.title = title
        builder.message = message
        builder.setPositiveButton(R.string.button_count_me_in) { _, _ -> setStatus(true) }
        builder.setNegativeButton(R.string.button_no_thanks) { _, _ -> setStatus(false) }
    }) {
    private companion object {
        fun setStatus(enabled: Boolean) {
            KoinPlatform.getKoin().get<SharedPreferences>().edit()
                .putBoolean(AnalyticsLogger.KEY_ANALYTICS, enabled).apply()
        }
    }
}
