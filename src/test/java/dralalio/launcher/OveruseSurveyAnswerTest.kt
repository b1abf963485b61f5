/*
 * Builds the dependency graph with KoinInitializer, answers the overuse survey with 6 for a period
 * named week, then reads the survey results back from the database. The read is repeated until a
 * row appears, and the suggestion must then no longer be offered. Koin is stopped after each test
 * so the next one can start it afresh.
 */
package dralalio.launcher

import app.core.LauncherInitializer
import app.core.ListenerRegistry
import app.core.OveruseSurveyListener
import app.core.SuggestionType
import app.core.TopAppsPresenter
import app.core.UsageAnalyticsManager
import dralalio.launcher.core.startup.KoinInitializer
import dralalio.launcher.savesystem.Database
import dralalio.launcher.usage.ReportRowsDao
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.FutureTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An answer to the phone-overuse survey is kept for the usage report, and the survey is not offered again. */
@RunWith(RobolectricTestRunner::class)
class OveruseSurveyAnswerTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun answerIsStoredForTheReportAndTheSurveyStops() {
        val ctx = RuntimeEnvironment.getApplication()
        val koin = KoinInitializer().create(ctx)
        // Only constructed; the instance itself is not used again.
        ListenerRegistry(ctx, koin.get<CoroutineScope>())
        val manager = koin.get<UsageAnalyticsManager>()
        // Three hours in milliseconds, 10,800,000, despite the name.
        val week = 3 * 3_600_000L
        OveruseSurveyListener(TopAppsPresenter(LauncherInitializer()), week).invoke(6)
        val db = koin.get<Database>()
        // Read off the main thread; the answer is written on the database's query executor.
        fun results() = FutureTask { ReportRowsDao(db).getSurveyResults(0, Long.MAX_VALUE) }.also { Thread(it).start() }.get()
        var rows = results()
        val deadline = System.currentTimeMillis() + 5_000
        // Retries every 20 ms for up to five seconds. single() then fails if no row, or more than
        // one, arrived.
        while (rows.isEmpty() && System.currentTimeMillis() < deadline) { Thread.sleep(20); rows = results() }
        val row = rows.single()
        assertEquals(6, row.answer)
        // The question reference is the period as a decimal string, here "10800000".
        assertEquals(week.toString(), row.questionReference)
        assertFalse(manager.shouldShow(SuggestionType.WELLBEING_PHONE_OVERUSE_SURVEY))
    }
}
