package app.core

/**
 * Keeps the suggestion cards that were asked for (a type and the source that builds it) and hands
 * each to the page that shows them (listener): a card is added once while its source says it
 * should show, and taken away once its source no longer does. The one instance is the card queue,
 * WorkScheduler.
 */
open class TutorialManager {
    val pending: MutableList<BindingPair> = ArrayList()
    var listener: Host? = null

    fun request(type: SuggestionType, source: UsageObserver) {
        val shown = pending.firstOrNull { it.first == type && it.second === source }
        val show = source.shouldShow(type)
        if (shown == null && show) {
            val binding = BindingPair(type, source)
            pending += binding
            listener?.addBinding(binding)
        } else if (shown != null && !show) {
            pending -= shown
            listener?.onSettingsEvent(shown)
        }
    }

    /** The page that shows the cards; it is itself a source of cards. */
    interface Host : UsageObserver {
        fun addBinding(binding: BindingPair)

        fun onSettingsEvent(item: BindingPair)
    }
}
