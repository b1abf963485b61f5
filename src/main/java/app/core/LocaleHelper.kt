package app.core

import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/** Applies the language chosen in the settings (FORCED_LOCALE) instead of the system's. */
object LocaleHelper {
    @JvmStatic
    fun applyLocale(resources: Resources, locale: Locale) {
        Locale.setDefault(locale)
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
