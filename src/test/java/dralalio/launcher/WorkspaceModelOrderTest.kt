/*
 * Builds a WorkspaceModel over an in-memory Room database and a Koin module of its own, then
 * checks the model's sorted app list and that removing an item deletes its row. The removal runs
 * on a background dispatcher while the test thread drives the main looper itself.
 */
package dralalio.launcher

import android.content.Context
import androidx.room.Room
import app.core.AddedItem
import app.core.AnalyticsLogger
import app.core.AppComponent
import app.core.CachedIcon
import app.core.HomeRestarter
import app.core.IconCache
import app.core.IconRecord
import app.core.ModelData
import app.core.PreferenceStore
import app.core.UserCache
import app.core.WorkScheduler
import app.core.WorkspaceModel
import dralalio.launcher.app.AppEntity
import dralalio.launcher.dialog.DialogManager
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The workspace model lists the stored apps in smart order and writes a removal to the database. */
@OptIn(DelicateCoroutinesApi::class)
// Koin of its own: the plain Application, not the launcher's start.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class WorkspaceModelOrderTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() { stopKoin() }

    /**
     * Only the id, package, label and usage vary; the label is also passed lowercased as the last
     * argument.
     */
    private fun row(id: Long, pkg: String, label: String, usage: Int) = AppEntity(id, pkg, "$pkg.Main", 0L, 0, 0,
        1L, 0L, 0L, 0L, usage, 0, 0, 0L, ByteArray(0), label, label.lowercase())

    @Test
    fun appsSortSmartlyAndRemovalDeletesTheRow() {
        val prefs = ctx.getSharedPreferences("test", 0)
        // Main-thread queries are allowed so that the test can call the DAO directly.
        val db = Room.inMemoryDatabaseBuilder(ctx, Database::class.java).allowMainThreadQueries().build()
        // Stopping first lets startKoin run even when a Koin context already exists.
        stopKoin()
        startKoin { modules(module {
            single { ctx }
            single { AnalyticsLogger(ctx, prefs) }
            single { DialogManager(ctx, get()) }
            single { IconCache() }
            single { CachedIcon(ctx, prefs, get()) }
            single { WorkScheduler() }
            single { UserCache(ctx, null) }
            single<Database> { db }
        }) }
        // In the B group, Bravo with usage 5 comes before Beta with usage 1, although Beta sorts
        // first by name.
        val rows = listOf(row(1, "com.b", "Beta", 1), row(2, "com.a", "Alpha", 1), row(3, "com.c", "Bravo", 5))
        rows.forEach { db.appDao().insert(it) }
        val app = AppComponent(HomeRestarter(), ctx, prefs, PreferenceStore(prefs))
        val model = WorkspaceModel(app, ModelData(3, db.appDao().getAll(), emptyList(), emptyList()))

        // One letter group each; within a group more use first.
        assertEquals(listOf("Alpha", "Bravo", "Beta"), model.getSortedItems().map { it.title })

        // loadItems ends on the main thread, which the test thread drives.
        val removal = GlobalScope.async(Dispatchers.Default) { model.loadItems { it.addItem(AddedItem(3, 0), false) } }
        // Polls until the async call finishes, running the posted main-thread work on each round.
        while (!removal.isCompleted) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
        assertNull(model.findItem(AddedItem(3, 0), false))
        // Rows 1 and 2 remain in the database, and row 3 is gone.
        assertEquals(listOf("com.b", "com.a"), db.appDao().getAll().map { it.packageName })
        // Item 2 is still found, as an IconRecord for com.a.
        assertEquals("com.a", (model.findItem(AddedItem(2, 0), true) as IconRecord).info.component.packageName)
    }
}
