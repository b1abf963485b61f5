package dralalio.launcher

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.robolectric.RuntimeEnvironment
import app.core.AddedItem
import app.core.AbstractRecordDao
import app.core.AnalyticsLogger
import app.core.AppComponent
import app.core.IconCache
import app.core.IconRecord
import app.core.LauncherItem
import app.core.ModelData
import app.core.WorkspaceModel
import dralalio.launcher.app.AppEntity
import dralalio.launcher.dialog.DialogManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkspaceModelOrderTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun installedAppsLoadInSmartOrder() {
        startKoin { modules(module {
            single { ctx }
            single { DialogManager() }
            single { AnalyticsLogger(ctx, ctx.getSharedPreferences("a", 0)) }
            single { IconCache() }
        }) }
        val pm = shadowOf(ctx.packageManager)
        val apps = listOf(Triple("com.b", "Beta", 1), Triple("com.a", "Alpha", 1), Triple("com.c", "Bravo", 5))
        for ((pkg, label, _) in apps) {
            val info = PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label } }
            pm.installPackage(info)
            val c = ComponentName(pkg, "$pkg.Main")
            pm.addActivityIfNotPresent(c)
            pm.addIntentFilterForActivity(c, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val launchable = ctx.packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
        val rows = launchable.filter { r -> apps.any { it.first == r.activityInfo.packageName } }.mapIndexed { i, r ->
            val usage = apps.first { it.first == r.activityInfo.packageName }.third
            val label = r.loadLabel(ctx.packageManager).toString()
            AppEntity((i + 1).toLong(), r.activityInfo.packageName, r.activityInfo.name, 0L, 0, 0, 1L, 0L, 0L, 0L, usage, 0, 0, 0L, ByteArray(0), label, label.lowercase())
        }
        val app = AppComponent(ctx, object : AppComponent.ScratchDb {
            override fun recordDao(): AbstractRecordDao = throw UnsupportedOperationException()
            override fun transactionHelper(): AppComponent.Recorder = throw UnsupportedOperationException()
        })
        val model = WorkspaceModel(app, ModelData(rows.size, rows, emptyList(), emptyList()))
        val sorted = model.getSortedItems().map { it.title }
        println("sorted=$sorted")
        assertEquals(listOf("Alpha", "Bravo", "Beta"), sorted)
        assertEquals(3, model.getVisibleScreens().size)
        assertEquals("com.c", (model.findItem(rows[2].let { AddedItem(it.id.toInt(), 0) }, true) as IconRecord).info.component.packageName)
    }
}
