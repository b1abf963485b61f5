/*
 * Runs a text search in the background as soon as the view model is built, then writes the outcome
 * into the given SearchState. The query is normalized and lowercased off the main thread. A
 * matching page list is built either from the supplied pages or from the first section's items.
 * The state's query and result lists are then set and handed to its controller.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

class SearchViewModel(val state: SearchState, val sections: List<Section>, val pages: List<Page>, val prefix: String?, val query: String?) : KoinComponent {
    class SearchResult(val pages: MutableList<Page>, val query: String)
    class PageMatch(var page: Page, var index: Int)
    class MatchComparator: Comparator<PageMatch> {
        override fun compare(o1: PageMatch, o2: PageMatch): Int {
            // Subtracting gives ascending order by match position, so a hit at index 2 sorts
            // before one at 5; Collections.sort is stable, so equal positions keep their original
            // order.
            return o1.index - o2.index
        }
    }

    val normalizer: TextNormalizer = get()

    init {
        get<CoroutineScope>().launch {
            val result = withContext(Dispatchers.IO) {
                // A null or empty query still reaches the state below, clearing the results and
                // setting the query to an empty string.
                if (query == null || query.isEmpty()) { return@withContext SearchResult(ArrayList(), "") }

                val normalized = normalizer.normalize(query, false).lowercase(Locale.ROOT)
                val prefix = prefix
                val pages = pages
                val sections = sections
                val matches = mutableListOf<PageMatch>()
                if (normalized.length > 0) {
                    // When the query starts with the prefix, only the supplied pages are filtered,
                    // and they keep their given order because this branch does not sort.
                    if (prefix != null && prefix.length > 0 && normalized.startsWith(prefix)) {
                        pages.forEach {
                            val i = it.item.searchText.indexOf(normalized)
                            if (i != -1) {
                                matches.add(PageMatch(it, i))
                            }
                        }
                    } else if (sections.isNotEmpty()) {
                        val launcher: LauncherInitializer = get()
                        // Only the first section's items are searched; any other sections are
                        // ignored.
                        val searchItems = sections[0].items
                        // Only the first match per key is kept
                        val seen = mutableSetOf<Any?>()
                        searchItems.forEach {
                            val i = it.searchText.indexOf(normalized)
                            if (i != -1 && !seen.contains(it.key)) {
                                seen.add(it.key)
                                matches.add(PageMatch(Page(launcher, state, it), i))
                            }
                        }
                        Collections.sort(matches, MatchComparator())
                    }
                }

                val pageResults = mutableListOf<Page>()
                matches.forEach { pageResults.add(it.page) }
                SearchResult(pageResults, normalized)
            }
            // Results are dropped if this state is no longer the current one
            if (state.controller().currentState() != state) { return@launch }

            state.query = result.query
            state.results = result.pages
            // The displayed list is a separate copy, so changes to it leave state.results as it
            // was.
            state.displayedResults = ArrayList(state.results)
            state.controller().setResults(state.displayedResults, false)
        }
    }
}
