package app.core

/**
 * One search: the query as matched, its results, and the list shown for it. Results reach the
 * [controller] only while this is still its current search.
 */
class SearchState(private val controller: Controller) {
    interface Controller {
        fun currentState(): SearchState?

        fun setResults(results: List<Page>, animate: Boolean)
    }

    @JvmField
    var query: String = ""

    @JvmField
    var results: MutableList<Page> = ArrayList()

    @JvmField
    var displayedResults: MutableList<Page> = ArrayList()

    fun controller(): Controller = controller
}
