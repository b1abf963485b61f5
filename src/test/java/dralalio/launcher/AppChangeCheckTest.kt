/*
 * Checks the app-change check against a Koin graph built by hand around an in-memory Room
 * database. Two App rows are stored first, and only one of their packages gets a launcher
 * activity. The model is built from those rows before AppChangeChecker is constructed. The test
 * then idles the main looper until the model and the rows show the check's result, and asserts
 * which stored values the refresh changed and which it kept.
 */
package dralalio.launcher

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import androidx.room.Room
import app.core.AnalyticsLogger
import app.core.AppChangeChecker
import app.core.AppComponent
import app.core.CachedIcon
import app.core.HomeRestarter
import app.core.IconCache
import app.core.IconRecord
import app.core.ModelData
import app.core.ModuleHolder
import app.core.PreferenceStore
import app.core.WorkScheduler
import app.core.ShortcutLoader
import app.core.UserCache
import app.core.WorkspaceModel
import dralalio.launcher.app.AppEntity
import dralalio.launcher.dialog.DialogManager
import dralalio.launcher.savesystem.Database
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The app check writes a newly installed app to the App table and the model, and marks a gone one missing. */
// Koin of its own: the plain Application, not the launcher's start.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AppChangeCheckTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    /**
     * Stops the global Koin this test started, so the next test can start its own.
     */
    @After
    fun tearDown() { stopKoin() }

    // By package: under Robolectric, LauncherActivityInfo.getLabel() gives the package name.
    private fun packages(model: WorkspaceModel) =
        model.getSortedItems().map { (it as? IconRecord)?.info?.component?.packageName }

    @OptIn(KoinInternalApi::class)
    @Test
    fun installedAppIsStoredAndGoneAppMarkedMissing() {
        val prefs = ctx.getSharedPreferences("test", 0)
        // In memory, so each run starts empty. Main-thread queries are allowed because the test
        // reads the DAO directly, including inside the wait loop.
        val db = Room.inMemoryDatabaseBuilder(ctx, Database::class.java).allowMainThreadQueries().build()
        // A row for a package that never gets a launcher activity, so the check finds nothing
        // installed to match it with.
        db.appDao().insert(AppEntity(0, "com.gone", "com.gone.Main", 0L, 0, 0, 1L, 0L, 0L, 0L, 0, 0, 0, 0L,
            ByteArray(0), "Gone", "gone"))
        // Stored at another version, with an icon chosen for it (override bit 0x40), which the refresh keeps.
        db.appDao().insert(AppEntity(0, "com.a", "com.a.Main", 0L, 0x40, 0, 1L, 0L, 0L, 0L, 0, 0, 0, 0L,
            byteArrayOf(7), "Alpha", "alpha"))
        val launcherApps = ctx.getSystemService(LauncherApps::class.java)
        addLauncherActivity(ctx, "com.a", "Alpha")
        // Any global Koin still running is stopped first, because Koin will not start while
        // another one is already started.
        stopKoin()
        // The launcher's own module gives what this one does not hold (the service component the entries are built with).
        for (factory in ModuleHolder.MODULE.mappings.values) factory.dropAll()
        val koin = startKoin { modules(ModuleHolder.MODULE, module {
            single { ctx }
            single<SharedPreferences> { prefs }
            single { PreferenceStore(prefs) }
            single { HomeRestarter() }
            single { AnalyticsLogger(ctx, prefs) }
            single { DialogManager(ctx, get()) }
            single { IconCache() }
            single { CachedIcon(ctx, prefs, get()) }
            single { WorkScheduler() }
            single<Database> { db }
            single { UserCache(ctx, null) }
            single { ShortcutLoader(ctx) }
            single { AppComponent(get<HomeRestarter>(), ctx, prefs, get()) }
            // The model is seeded with the rows as they are when it is first requested, which is
            // the next line, before the check runs.
            single { WorkspaceModel(get(), ModelData(2, db.appDao().getAll(), emptyList(), emptyList())) }
        }) }.koin
        val model = koin.get<WorkspaceModel>()

        // Constructing the checker starts the check. Its results arrive only as the main looper
        // runs, so nothing is asserted yet.
        AppChangeChecker(koin.get(), koin.get())
        // Polls for up to ten seconds, idling the main looper each round. It stops once the model
        // lists only com.a and no row still has version 1. On timeout, the assertions below report
        // what was left.
        val deadline = System.currentTimeMillis() + 10_000
        while ((packages(model) != listOf("com.a") || db.appDao().getAll().any { it.versionCode == 1L }) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }

        assertEquals(listOf("com.a"), packages(model))
        val rows = db.appDao().getAll().associateBy { it.packageName }
        assertEquals("com.a.Main", rows.getValue("com.a").className)
        // The refresh rewrote the stored version, while the next check shows that the icon bytes
        // chosen for the app survived.
        assertEquals(0L, rows.getValue("com.a").versionCode)
        assertEquals(listOf(7.toByte()), rows.getValue("com.a").icon.toList())
        // Masked to its 0x300 bits, the gone row's flags read 0x100. The row stays in the table
        // with that bit set rather than being deleted.
        assertEquals(0x100, rows.getValue("com.gone").flags and 0x300)
    }
}
