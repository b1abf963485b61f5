package dralalio.launcher

import android.content.pm.PackageInfo
import android.os.Looper
import app.core.WorkspaceModel
import app.core.ListenerRegistry
import app.core.UsageAnalyticsManager
import app.core.UsageRanking
import dralalio.launcher.core.startup.KoinInitializer
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The usage report ranks the apps by their openings of the last 30 days, newer ones weighing more. */
@RunWith(RobolectricTestRunner::class)
class UsageRankingTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun recentOpeningsRankFirstAndRepeatsWithinTenMinutesCountOnce() {
        val ctx = RuntimeEnvironment.getApplication()
        val koin = KoinInitializer().create(ctx)
        val db = koin.get<Database>()
        // Installed launcher apps: the workspace model's own app check (started as the model is built, below)
        // puts them in the App table and the model; a second check beside it would store them again under new ids.
        val pkgs = listOf("org.example.mail", "org.example.maps", "org.example.game")
        pkgs.forEach {
            shadowOf(ctx.packageManager).installPackage(PackageInfo().apply { packageName = it })
            addLauncherActivity(ctx, it)
        }
        val loaded = System.currentTimeMillis() + 10_000
        while (koin.get<WorkspaceModel>().getSortedItems().size < 3 && System.currentTimeMillis() < loaded) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val ids = runBlocking(Dispatchers.IO) { db.appDao().getAll() }.associate { it.packageName to it.id }
        fun app(pkg: String) = ids.getValue(pkg)
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        fun open(id: Long, time: Long) = db.openHelper.writableDatabase.execSQL(
            "INSERT INTO Oc (date, time_zone_offset, duration, flags, item_id, item_type) VALUES (?, 0, 0, 0, ?, 0)",
            arrayOf<Any>(time, id))
        val mail = runBlocking(Dispatchers.IO) {
            val mail = app("org.example.mail")
            val maps = app("org.example.maps")
            val game = app("org.example.game")
            // mail: twice yesterday; maps: three times within ten minutes yesterday; game: four times 25 days ago
            open(mail, now - day); open(mail, now - day + 3_600_000)
            for (i in 0 until 3) open(maps, now - day + 7_200_000 + i * 60_000L)
            for (i in 0 until 4) open(game, now - 25 * day + i * 3_600_000L)
            mail
        }

        // As the app's start does: the registry declares itself in Koin and joins the workspace model.
        ListenerRegistry(ctx, koin.get<CoroutineScope>())
        koin.get<UsageAnalyticsManager>().uploadUsageReport()
        val deadline = System.currentTimeMillis() + 10_000
        // The app's own start also reports (from an empty usage table): wait for this report's three items.
        while (UsageRanking.items.size < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("org.example.mail", "org.example.maps", "org.example.game"),
            UsageRanking.items.map { it.title })
        // Stored usage: two openings of weight 31/32 each, in 1/128 units.
        assertEquals(248, runBlocking(Dispatchers.IO) { db.appDao().getAll() }.first { it.id == mail }.usage)
    }
}
