package app.core

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.Locale

/**
 * Stored app labels are in the language of the day they were read: [check] says whether the
 * language changed since the last start (and remembers the new one), so all labels are re-read.
 */
class LabelRefreshCheck : KoinComponent {
    fun check(): Boolean {
        val preferences = get<AppDependencies>().preferences
        val current = Locale.getDefault().toLanguageTag()
        val stored = preferences.getString(KEY_LABEL_LOCALE, null)
        if (stored == current) return false
        preferences.edit().putString(KEY_LABEL_LOCALE, current).apply()
        // The first start has nothing stored yet: the labels were just read in this language.
        return stored != null
    }

    companion object {
        const val KEY_LABEL_LOCALE = "dralalio.launcher.key.LABEL_LOCALE"
    }
}
