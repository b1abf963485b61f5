/*
 * Robolectric tests cover the analytics consent sheet and the usage dialogs, with usage seeded
 * through raw SQL into the Activity and Oc tables of the app's database. Each test opens a dialog
 * the way the app does and reads the result from the dialog manager's current sheet. Settings
 * sheets are tapped through their views: the sheet's root is laid out, and the tap goes to the
 * nearest clickable view above the row's text. After each test the shared UsageRanking is emptied
 * so that no ranking carries over.
 */
package dralalio.launcher

import android.view.View
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.core.BottomSheet
import app.core.CheckableItem
import app.core.DialogConfig
import app.core.ExtensionStripper
import app.core.IconRecord
import app.core.PreferenceScreen
import app.core.SurveyLauncher
import app.core.TitledItem
import app.core.TopAppsPresenter
import app.core.UsageEvent
import app.core.UsageRanking
import app.core.showUsageReport
import dralalio.launcher.app.AppEntity
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.settings.SettingsActivity
import dralalio.launcher.ui.HomeActivity
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/**
 * The analytics consent sheet as the settings open it, and the usage dialogs (overuse survey,
 * last week's usage, yearly top apps) with the usage the database holds.
 */
@RunWith(RobolectricTestRunner::class)
class UsageDialogsTest {
    private val launcher = LauncherApplication.getInstance(RuntimeEnvironment.getApplication())
    private val app = launcher.context

    /** The apps and openings given here leave no ranking behind for later tests (UsageRanking is shared). */
    @After
    fun tearDown() {
        // Runs any posted main-thread work before the ranking is replaced with an empty list.
        ShadowLooper.idleMainLooper()
        UsageRanking.uploadReports(emptyList(), false)
    }

    /**
     * The varargs go to execSQL as its bind arguments, one for each ? in the statement.
     */
    private fun sql(statement: String, vararg args: Any) =
        launcher.database.openHelper.writableDatabase.execSQL(statement, args)

    private fun sheet() = launcher.dialogManager.currentSheet()

    /** Taps the sheet row titled [title] as a finger would: on the clickable view that holds it. */
    private fun tap(activity: SettingsActivity, title: Int) {
        val root = activity.sheetViewHolder!!.rootView
        // Laying the sheet out gives its rows real views, so that findText can reach them.
        layOut(root, 1080, 1920)
        var view: View = findText(root, app.getText(title))!!
        // Climbs from the text to the first clickable ancestor, which is the view that takes the
        // row's tap.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Gives the description of the one checkable row with this title, such as enabled or disabled;
     * single fails the test if there is no such row or more than one.
     */
    private fun state(title: Int) = (sheet() as BottomSheet<*>).items.filterIsInstance<CheckableItem<*>>()
        .single { it.title.toString() == app.getString(title) }.description.toString()

    @Test
    fun consentSheetOpensFromTheAdvancedSettingsAndItsRowsChangeWhatIsRecorded() {
        // WorkManager as its initializer starts it in the app's process (the switch schedules and cancels work).
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDelegatedInstance", null)
        // Both static instances are cleared, because WorkManager.initialize refuses to run when an
        // instance already exists.
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        WorkManager.initialize(app, Configuration.Builder().build())
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val adapter = activity.contentBinding.adapter
        // The advanced screen is found by its key on the top-level screen and then opened.
        val advanced = adapter.currentScreen.preferences.first { it.key == "KEY_SCREEN_ADVANCED" } as PreferenceScreen
        adapter.openScreen(advanced)
        ShadowLooper.idleMainLooper()
        // Clicking the analytics entry puts the analytics sheet on the dialog manager.
        advanced.preferences.first { it.key == "KEY_ANALYTICS" }.performClick(null)
        assertEquals(app.getString(R.string.analytics), (sheet() as BottomSheet<*>).title.toString())
        assertEquals(app.getString(R.string.state_disabled), state(R.string.digital_wellbeing_initiative))

        // Digital wellbeing opens the consent sheet; its switch turns usage analytics on and the switch is recorded.
        tap(activity, R.string.digital_wellbeing_initiative)
        assertEquals(app.getString(R.string.digital_wellbeing_initiative), (sheet() as BottomSheet<*>).title.toString())
        tap(activity, R.string.device_usage_analytics_title)
        assertTrue(launcher.usageAnalytics.isAnalyticsEnabled)
        val events = launcher.analyticsLogger
        assertTrue(events.events.any { it.name == "usage_analytics_enabled" })
        // Opening the analytics sheet again gives a fresh sheet whose rows show the new state.
        advanced.preferences.first { it.key == "KEY_ANALYTICS" }.performClick(null)
        assertEquals(app.getString(R.string.state_enabled), state(R.string.digital_wellbeing_initiative))

        // Reports off: nothing is recorded any more, and no usage report goes out.
        tap(activity, R.string.share_error_and_usage_reports)
        // Turning reports off disables the analytics logger itself.
        assertFalse(events.isEnabled)
        assertEquals(app.getString(R.string.state_disabled), state(R.string.share_error_and_usage_reports))
        // The event count taken here must not grow while usage analytics is switched off below.
        val recorded = events.events.size
        tap(activity, R.string.digital_wellbeing_initiative)
        tap(activity, R.string.device_usage_analytics_title)
        assertFalse(launcher.usageAnalytics.isAnalyticsEnabled)
        assertEquals(recorded, events.events.size)
        // With analytics off, no usage report is due for upload.
        assertFalse(launcher.usageAnalytics.shouldUploadReport)
    }

    @Test
    fun surveyNamesTheScreenTimeOfTheLastWeek() {
        val now = System.currentTimeMillis()
        // Two screen-on periods this week (2 h and 5 h), one before it.
        sql("INSERT INTO Activity (type, start_time, duration, time_zone_offset, flags) VALUES (0, ?, ?, 0, 0)", now - 86_400_000L, 7_200_000L)
        sql("INSERT INTO Activity (type, start_time, duration, time_zone_offset, flags) VALUES (0, ?, ?, 0, 0)", now - 3_600_000L, 18_000_000L)
        sql("INSERT INTO Activity (type, start_time, duration, time_zone_offset, flags) VALUES (0, ?, ?, 0, 0)", now - 9 * 86_400_000L, 3_600_000L)
        runBlocking { SurveyLauncher(launcher).show() }
        // The two rows from this week add up to 7,200,000 + 18,000,000 = 25,200,000 ms, or seven
        // hours; the 3,600,000 ms row from nine days back is left out.
        val week = ExtensionStripper.INSTANCE.formatDuration(app, 25_200_000L)
        assertEquals(app.getString(R.string.survey_phone_overuse_title, week), (sheet() as BottomSheet<*>).title)
    }

    @Test
    fun usageReportListsTheOpeningsOfTheLastWeek() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Lets the activity's start-up work finish before any rows are inserted.
        ShadowLooper.idleMainLooper()
        val now = System.currentTimeMillis()
        // Item 3 was opened a day ago and item 4 eight days ago, outside the week, so only item 3
        // is listed.
        sql("INSERT INTO Oc (date, time_zone_offset, duration, flags, item_id, item_type) VALUES (?, 0, 0, 0, 3, 0)", now - 86_400_000L)
        sql("INSERT INTO Oc (date, time_zone_offset, duration, flags, item_id, item_type) VALUES (?, 0, 0, 0, 4, 0)", now - 8 * 86_400_000L)
        runBlocking { activity.launcher().launcherController.getScreen().showUsageReport() }
        val dialog = sheet() as DialogConfig
        assertEquals("Last week's usage", dialog.title)
        val time = SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault()).format(now - 86_400_000L)
        // Each opening gives one line: the item's info, a space, the time in dd.MM.yy HH:mm, and a
        // newline.
        assertEquals("${UsageEvent.Info(3, 0)} $time\n", dialog.message.toString())
    }

    @Test
    fun yearlyRecapRanksTheAppsByTheirOpeningsThatYear() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        fun record(id: Long, name: String) = IconRecord(launcher, AppEntity(id, "org.example.$name", "org.example.$name.Main",
            0L, 0, 0, 1L, 0L, 0L, 0L, 0, 0, 0, 0L, null, name, name))
        // Records 1 and 2 sit at array indices 1 and 2, with index 0 left null.
        launcher.workspace.screens = arrayOf(null, record(1, "Mail"), record(2, "Maps"))
        fun open(id: Int, date: String, minutes: Int) = sql(
            "INSERT INTO Oc (date, time_zone_offset, duration, flags, item_id, item_type) VALUES (?, 0, ?, 0, ?, 0)",
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(date)!!.time, minutes * 60_000, id)
        // In 2025, Mail has one 30-minute opening and Maps has two of 150 and 10 minutes, 160 in
        // all; Mail's 2024 opening falls outside the year.
        open(1, "2025-03-01 10:00", 30); open(2, "2025-04-01 10:00", 150); open(2, "2025-05-01 10:00", 10)
        open(1, "2024-12-31 10:00", 5)
        TopAppsPresenter(launcher).launchTopApps(2025, activity)
        // The openings are read on the database's executor; the sheet follows on the main thread.
        val title = app.getString(R.string.dialog_top_apps_title, 2025)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, idling the main looper every 10 ms, until the recap sheet with
        // this year's title is shown.
        while ((sheet() as? BottomSheet<*>)?.title != title && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        val recap = sheet() as BottomSheet<*>
        assertEquals(title, recap.title)
        val rows = recap.items.filterIsInstance<CheckableItem<*>>()
        // Maps ranks first with two openings against Mail's one.
        assertEquals(listOf("1. Maps", "2. Mail"), rows.map { it.title.toString() })
        fun info(opens: Int, time: String) = app.getString(R.string.top_apps_app_info_text,
            app.getString(R.string.dialog_top_apps_open_count, opens), app.getString(R.string.approximated_number, time))
        // Maps' 160 minutes are shown as about 2 hours and Mail's as about 30 minutes, each
        // through the shortest duration plural.
        assertEquals(listOf(info(2, app.resources.getQuantityString(R.plurals.duration_hours_shortest, 2, 2)),
            info(1, app.resources.getQuantityString(R.plurals.duration_minutes_shortest, 30, 30))),
            rows.map { it.description.toString() })
        // The recap also carries an okay button row.
        assertTrue(recap.items.filterIsInstance<TitledItem>().any { it.title.toString() == app.getString(R.string.button_okay) })
    }
}
