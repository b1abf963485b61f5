/*
 * Runs SearchViewModel over a single section of labelled rows, then checks the query kept in
 * SearchState and the rows it displays. search() wires up a Controller whose setResults records
 * the delivered pages. It then pumps the main looper until results arrive or five seconds pass.
 */
package dralalio.launcher

import android.os.Looper
import app.core.ListItem
import app.core.Page
import app.core.SearchState
import app.core.SearchViewModel
import app.core.Section
import app.core.TextNormalizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search through the app's Koin: the application starts it, as on a device. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * state is lateinit because the Controller's currentState must return it, and the Controller
     * is created inside the call that assigns it. Each label becomes a row keyed by itself,
     * carrying its normalized text.
     */
    private fun search(query: String, labels: List<String>): SearchState {
        var shown: List<Page>? = null
        lateinit var state: SearchState
        state = SearchState(object : SearchState.Controller {
            override fun currentState() = state
            override fun setResults(results: List<Page>, animate: Boolean) { shown = results }
        })
        val rows = labels.map { Section.Item(it, TextNormalizer().normalize(it, false), ListItem(null, 0, 0)) }
        SearchViewModel(state, listOf(Section(rows)), emptyList(), null, query)
        // If nothing is delivered within five seconds, the loop ends and the state is returned as
        // it is, so the test fails on its assertions instead of hanging.
        val end = System.currentTimeMillis() + 5000
        while (shown == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return state
    }

    @Test
    fun queryKeepsMatchingRowsOncePerKeyEarliestMatchFirst() {
        // Positions of "am" after normalizing: Amazon 0, Ämter 0, Camera 1, Webcam 4. Maps has no
        // "am", so it is dropped.
        val state = search("AM", listOf("Camera", "Amazon", "Webcam", "Maps", "Ämter", "Camera"))
        // The stored query is lowercased: "AM" becomes "am".
        assertEquals("am", state.query)
        // Accents are ignored; equal match positions keep the list order; the second Camera is dropped.
        assertEquals(listOf("Amazon", "Ämter", "Camera", "Webcam"), state.displayedResults.map { it.item.key })
    }

    @Test
    fun queryMatchingNothingShowsNoRows() {
        val state = search("zz", listOf("Camera", "Maps"))
        assertEquals("zz", state.query)
        assertEquals(emptyList<Page>(), state.displayedResults)
    }
}
