package app.core

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The features the current pro state unlocks for the home screen (current), and a count of the
 * suggestion cards the user acted on, by type (record), kept in the preferences file
 * "usage_tracker". Safe mode turns counting off (isEnabled).
 */
object UsageTracker : KoinComponent {
    /** What is unlocked now; pop-up widgets need pro. */
    class Features(@JvmField val popupWidgetsEnabled: Boolean) {
        /** Calendar events at a glance come with the same pro state. */
        @JvmField val calendarEnabled: Boolean = popupWidgetsEnabled
    }

    /** False in safe mode: nothing is counted then. */
    @Volatile
    var isEnabled: Boolean = true

    /** Where the stored counts are loaded, off the main thread. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private fun store(): SharedPreferences =
        get<Context>().getSharedPreferences("usage_tracker", Context.MODE_PRIVATE)

    /** The app's settings, read through this object by the integrations (ServiceComponent.preferences). */
    fun getBoolean(key: String, defValue: Boolean): Boolean = get<SharedPreferences>().getBoolean(key, defValue)

    /** The app's settings themselves, for the writes the integrations make. */
    fun settings(): SharedPreferences = get<SharedPreferences>()

    fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        get<SharedPreferences>().registerOnSharedPreferenceChangeListener(listener)

    fun current(): Features = Features(get<HomePromotion>().getState().enabled)

    /**
     * Counts one action on a suggestion card of this type; the observer is the card's source. The
     * card queue then asks the source again, so a card its action dismissed leaves the home list.
     */
    fun record(type: SuggestionType, observer: UsageObserver?) {
        if (observer != null) get<TutorialManager>().request(type, observer)
        if (!isEnabled) return
        val counts = store()
        counts.edit().putInt(type.name, counts.getInt(type.name, 0) + 1).apply()
    }

    /** Loads the stored counts once, so the first record does not wait for the file. */
    fun init() {
        store().all
    }

    /** clear drops every stored count (the counts of older versions are not comparable). */
    fun refresh(clear: Boolean) {
        if (clear) {
            store().edit().clear().apply()
        }
    }
}
