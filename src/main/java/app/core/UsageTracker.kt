package app.core

import java.util.concurrent.ConcurrentHashMap
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The features the current pro state unlocks for the home screen (current), and a count of the
 * suggestion cards the user acted on, by type (record).
 */
object UsageTracker : KoinComponent {
    /** What is unlocked now; pop-up widgets need pro. */
    class Features(@JvmField val popupWidgetsEnabled: Boolean) {
        /** Calendar events at a glance come with the same pro state. */
        @JvmField val calendarEnabled: Boolean = popupWidgetsEnabled
    }

    private val actions = ConcurrentHashMap<SuggestionType, Int>()

    fun current(): Features = Features(get<HomePromotion>().getState().enabled)

    /** Counts one action on a suggestion card of this type; the observer is the card's source. */
    fun record(type: SuggestionType, observer: UsageObserver?) {
        actions.merge(type, 1, Int::plus)
    }
}
