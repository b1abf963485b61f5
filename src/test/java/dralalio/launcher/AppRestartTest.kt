package dralalio.launcher

import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import app.core.IconRecord
import app.core.ItemBinder
import app.core.LauncherInitializer
import app.core.ListenerRegistry
import app.core.WidgetRow
import app.core.WrappedItem
import dralalio.launcher.core.LauncherApplication
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the started app stores (a hidden app, a favourite, screen usage, a widget row and its pop-up
 * membership) is there again after the app starts anew, as after a new process.
 */
@RunWith(RobolectricTestRunner::class)
class AppRestartTest {
    private val ctx = RuntimeEnvironment.getApplication()

    private fun mail(launcher: LauncherInitializer) = launcher.workspace.getSortedItems()
        .firstOrNull { (it as? IconRecord)?.info?.component?.packageName == PKG }

    /** The started app, once its app check has the installed app. */
    private fun started(): LauncherInitializer {
        val launcher = LauncherApplication.getInstance(ctx)
        waitFor("the app check finds the installed app") { mail(launcher) != null }
        return launcher
    }

    @Test
    fun storedItemsSurviveARestart() {
        shadowOf(ctx.packageManager).installPackage(PackageInfo().apply { packageName = PKG })
        addLauncherActivity(ctx, PKG, "Mail")
        // Installed before the start's app check runs (on the first idle of the main looper).
        var launcher = started()
        val key = mail(launcher)!!.itemKey

        // The options sheet's hide confirmation and its "add to favourites".
        ItemBinder(launcher, mail(launcher)!!).invoke(null, null)
        launcher.listStore.favoritesRegistry.add(mail(launcher)!!)
        launcher.refresher.refresh()
        // The screen goes off: the screen-on period is recorded.
        ctx.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        waitFor("the screen-on period is stored") {
            launcher.appDatabase.usageRepository().getActivities(0, Long.MAX_VALUE).isNotEmpty()
        }
        val widget = AppWidgetProviderInfo().apply {
            provider = ComponentName("org.example.clock", "org.example.clock.Widget")
            providerInfo = ActivityInfo().apply {
                packageName = "org.example.clock"; name = "org.example.clock.Widget"; nonLocalizedLabel = "Clock"
                applicationInfo = ApplicationInfo().apply { packageName = "org.example.clock"; uid = Process.myUid() }
            }
        }
        await { launcher.widgetManager.createWidget(42, widget, false) }
        // The widget is the pop-up widget.
        launcher.promotion.state().add(launcher.workspace.getAppWidgets().single().entity.id)

        // A new start: TestLauncherApplication drops the previous start's state first.
        ctx.onCreate()
        launcher = started()
        // One model-change registry: the one in Koin is the one the usage analytics joined.
        assertTrue(GlobalContext.get().get<ListenerRegistry>().listeners.contains(launcher.usageAnalytics))
        assertTrue(launcher.listStore.blacklistRegistry.listId.contains(key))
        assertEquals(listOf(key), launcher.model.favorites.items.map { it.itemKey })
        assertEquals(1, launcher.appDatabase.usageRepository().getActivities(0, Long.MAX_VALUE).first().type)
        assertEquals(listOf(42), launcher.workspace.getAppWidgets().map { it.widgetId })
        assertEquals(launcher.workspace.getAppWidgets().map { it.entity.id }, launcher.promotion.state().toList())
        // The home page shows the favourite and the stored widget again.
        val home = launcher.launcherController.getScreen()
        assertTrue(home.items.any { it is WrappedItem && it.item.itemKey == key })
        // The favourite's row id 1 meets no other row's id (the clock's is 1 too).
        assertEquals(1, key.id)
        assertEquals(home.items.size, home.items.map { it.id }.distinct().size)
        assertEquals(launcher.workspace.getAppWidgets(), home.items.filterIsInstance<WidgetRow>().map { it.widget })
    }

    private companion object {
        const val PKG = "org.example.mail"
    }
}
