/*
 * Robolectric tests run the app's upload workers under WorkManager and check what reaches a
 * BackendStub that is started once for the class. Before each test, the stub's URL goes into the
 * launcher.backend.url system property and the stub is reset. The request helper talks to the stub
 * over HTTP to seed purchases, make the next call fail or read what arrived. Since the workers run
 * off the test thread, waitFor polls for up to 20 seconds for each expected state. The icon tests
 * install an app and an icon pack, pick the icon through the options sheet, then follow the unique
 * work named CustomIconUploadWork.OneTime.
 */
package dralalio.launcher

import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml
import android.widget.FrameLayout
import app.core.ActivityEntity
import app.core.AppOptionsSheet
import app.core.BottomSheet
import app.core.CheckableItem
import app.core.DialogConfig
import app.core.ImageTarget
import app.core.ItemKey
import app.core.ItemUpdater
import app.core.LauncherEventType
import app.core.ParentState
import java.io.StringReader
import java.lang.reflect.Proxy
import org.robolectric.shadows.ShadowPackageManager
import com.android.billingclient.api.TestBilling
import app.core.CustomIconUploadQueue
import app.core.IconRecord
import app.core.LauncherInitializer
import app.core.PreferenceStore
import app.core.UsageAnalyticsManager
import app.core.UsageIdStore
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.icon.CustomIconUploadWorker
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The upload workers under WorkManager, against the backend stand-in (started here on a free
 * port): the weekly usage report carries the database's rows to the server, and a takeout request
 * for it gets its link; a custom icon chosen through the options sheet goes up through the queued
 * work once the app has signed in with a purchase (a server error leaves it queued for a retry),
 * and fails without one.
 */
@RunWith(RobolectricTestRunner::class)
class UploadWorkersTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /** Started with the app. */
    private val workManager get() = WorkManager.getInstance(ctx)

    @Before
    fun setUp() {
        // Points the backend URL property at this class's stub before each test runs.
        System.setProperty("launcher.backend.url", baseUrl)
        // Clears what earlier tests left on the stub, so that reads such as /stub/usage-reports
        // see only this test's data.
        request("POST", "/stub/reset", "{}")
    }

    @After
    fun tearDown() = TestBilling.reset()

    @Test
    fun theWeeklyReportReachesTheServerAndItsTakeoutAnswers() {
        val launcher = LauncherApplication.getInstance(ctx)
        // Writes the upload opt-in straight into the app's preference file.
        ctx.getSharedPreferences(PreferenceStore.FILE_NAME, 0).edit().putBoolean("allow_usage_report_upload", true).commit()
        val manager = GlobalContext.get().get<UsageAnalyticsManager>()
        // A validated network meets the weekly work's constraint.
        val cm = ctx.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm.getNetworkCapabilities(cm.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Opting in schedules the weekly work; it runs once the main thread is idled below.
        manager.setAnalyticsEnabled(true)
        val now = System.currentTimeMillis()
        // Puts the next report time a minute in the past, so the report is due as soon as the work
        // runs.
        manager.prefs.edit().putLong("dralalio.launcher.key.NEXT_USAGE_REPORT_TIME", now - 60_000).commit()
        // One activity row starting 30 s ago; the report must carry its start time, as checked
        // below.
        launcher.appDatabase.usageRepository().insert(ActivityEntity(1, now - 30_000, 20_000, 0, 0x10))

        // The stub lists the reports it has received, and polling stops once there is at least
        // one.
        waitFor(millis = 20_000, what = "the report reaches the server") { JSONArray(request("GET", "/stub/usage-reports")).length() > 0 }
        val report = JSONArray(request("GET", "/stub/usage-reports")).getJSONObject(0)
        // The usage id under which the report was filed is the string form of a UsageIdStore over
        // the same preferences.
        val usageId = UsageIdStore(manager.prefs).toString()
        assertEquals(usageId, report.getString("usageId"))
        assertEquals(now - 30_000, report.getJSONArray("activities").getJSONObject(0).getLong("startTime"))

        // await runs the suspending fetchTakeout, and the link it returns must end in the usage
        // id.
        assertTrue(await { manager.fetchTakeout() }.takeoutUrl.endsWith("/takeout/$usageId"))
    }

    @Test
    fun paidAnIconChosenThroughTheOptionsSheetGoesUpAndAServerErrorRetries() {
        val launcher = installedApp()
        // Paid: the purchase found owned when the pro state is read signs the app in.
        val token = TestBilling.setPaid("pro_lifetime")
        request("POST", "/stub/purchases", """{"purchaseToken":"$token","sku":"pro_lifetime"}""")
        // Reading the pro state finds the purchase and signs in on another thread, which is why
        // the next line waits.
        launcher.proManager.refresh()
        waitFor(millis = 20_000, what = "the app signs in with the purchase") { launcher.userSession.isLoggedIn }
        launcher.usageAnalytics.setAnalyticsEnabled(true)
        // Reads the pending uploads from the same database that the worker uses.
        val queue = CustomIconUploadQueue(launcher.appDatabase)

        // The work queued when the icon is stored meets a server error: it is to retry, the icon stays pending.
        request("POST", "/stub/fail-next", """{"count":1}""")
        chooseIcon(launcher)
        // A state of ENQUEUED with a run attempt behind it means the worker ran and asked for a
        // retry.
        waitFor(millis = 20_000, what = "the queued upload runs") { queued()?.let { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 } == true }
        assertEquals(1, queue.pending.size)
        assertTrue(launcher.workspace.getSortedItems().filterIsInstance<IconRecord>().single().entry.flags and 0x40 != 0)

        // run replaces the queued work with a fresh request, which succeeds now that the one
        // failure has been spent.
        assertEquals(WorkInfo.State.SUCCEEDED, run().state)
        // The stub keeps the uploaded icons grouped by usage id.
        val icons = JSONObject(request("GET", "/stub/custom-icons")).getJSONArray(UsageIdStore(launcher.preferences).toString())
        assertEquals(PKG, icons.getJSONObject(0).getString("appPackageName"))
        assertEquals(PACK, icons.getJSONObject(0).getString("iconIPPN"))
        assertEquals("mail", icons.getJSONObject(0).getString("iconResourceName"))
        // After the successful upload, the pending queue is empty.
        assertEquals(0, queue.pending.size)
    }

    @Test
    fun unpaidNoLoginIsSentAndTheQueuedIconUploadFails() {
        val log = File("target/backend-upload-test.log")
        // Records the log's length before the test, so that only what this test adds is searched
        // below.
        val earlier = log.readText().length
        val launcher = installedApp()
        launcher.proManager.refresh()
        // Runs what refresh posted, so that the status read next is settled.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(launcher.proManager.status.isPro)
        launcher.usageAnalytics.setAnalyticsEnabled(true)
        chooseIcon(launcher)
        // isFinished holds for SUCCEEDED, FAILED and CANCELLED; the next line then requires
        // FAILED.
        waitFor(millis = 20_000, what = "the queued upload ends") { queued()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.FAILED, queued()!!.state)
        // No login path was requested during this test.
        assertFalse(log.readText().drop(earlier).contains("/api/login"))
    }

    /** The icon upload work queued under its unique name, once there is one. */
    private fun queued(): WorkInfo? = workManager.getWorkInfosForUniqueWork("CustomIconUploadWork.OneTime").get().singleOrNull()

    /**
     * Installs an icon pack whose appfilter gives the app the icon "mail", then picks it through
     * the app's options sheet: its edit-icon entry, "edit icon", the pack, the icon.
     */
    private fun chooseIcon(launcher: LauncherInitializer) {
        // The pack gets an installed package and an activity that answers the
        // org.adw.launcher.THEMES intent.
        val appInfo = ApplicationInfo().apply { packageName = PACK; nonLocalizedLabel = "Pack" }
        shadowOf(ctx.packageManager).installPackage(PackageInfo().apply { packageName = PACK; applicationInfo = appInfo })
        shadowOf(ctx.packageManager).addResolveInfoForIntent(Intent("org.adw.launcher.THEMES"), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = PACK; name = "Main"; applicationInfo = appInfo }
        })
        val own = ctx.resources
        // Resources for the pack: getIdentifier gives 1 for any xml name, the platform's default
        // app icon for "mail", and 0 (not found) for anything else.
        ShadowPackageManager.resources[PACK] = object : Resources(own.assets, own.displayMetrics, own.configuration) {
            override fun getIdentifier(name: String, type: String, pkg: String?) =
                if (type == "xml") 1 else if (name == "mail") android.R.drawable.sym_def_app_icon else 0
            // Each getXml call gets a new parser over an appfilter that maps the app's Main
            // activity to the drawable "mail".
            override fun getXml(id: Int): XmlResourceParser {
                val pull = Xml.newPullParser().apply { setInput(StringReader("""<resources><item component="ComponentInfo{$PKG/$PKG.Main}" drawable="mail"/></resources>""")) }
                // XmlResourceParser is an interface, so a proxy forwards each call by name to the
                // pull parser. close is answered with null because the pull parser has no such
                // method. A call with no arguments comes with null args, hence the empty array.
                return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(XmlResourceParser::class.java)) { _, m, args ->
                    if (m.name == "close") null else pull.javaClass.getMethod(m.name, *m.parameterTypes).invoke(pull, *(args ?: emptyArray()))
                } as XmlResourceParser
            }
        }
        // The first icon in the workspace is the app that installedApp put there.
        val item = launcher.workspace.getSortedItems().first { it is IconRecord }
        val sheet = AppOptionsSheet(launcher, ItemUpdater(null) {}, ParentState({ item }, ItemKey.ALL))
        // Finds a sheet option by its orderIndex, or gives null when the sheet lacks that option.
        fun option(type: LauncherEventType) = (0 until sheet.items.size()).map { sheet.items.get(it) }.firstOrNull { it.orderIndex == type }
        // The edit-icon entry may sit under More, so when it is not on the first level, More is
        // opened first.
        if (option(LauncherEventType.EDIT_ICON_OR_NAME) == null) AppOptionsSheet.onOptionClick(sheet, option(LauncherEventType.MORE)!!, null, FrameLayout(ctx))
        AppOptionsSheet.onOptionClick(sheet, option(LauncherEventType.EDIT_ICON_OR_NAME)!!, null, FrameLayout(ctx))
        (launcher.dialogManager.currentSheet() as DialogConfig).positiveAction.invoke(null, null)
        // Two pickers follow in turn: the first lists packs and the second lists that pack's
        // icons. Each is answered with the row whose key matches.
        for (key in listOf(PACK, "mail")) {
            @Suppress("UNCHECKED_CAST")
            val picker = launcher.dialogManager.currentSheet() as BottomSheet<ImageTarget>
            picker.onSelected.invoke(listOf(picker.items.filterIsInstance<CheckableItem<ImageTarget>>().first { it.itemKey.key == key }.itemKey))
        }
    }

    /** Runs the icon upload once and gives its state after the run. */
    private fun run(): WorkInfo {
        val request = OneTimeWorkRequest.from(CustomIconUploadWorker::class.java)
        // REPLACE drops any work already queued under this name, so only this request runs.
        workManager.enqueueUniqueWork("CustomIconUploadWork.OneTime", ExistingWorkPolicy.REPLACE, request)
        // Stops on a final state, or on a retry, which leaves the work ENQUEUED with at least one
        // attempt made.
        waitFor(millis = 20_000, what = "the icon upload runs") {
            workManager.getWorkInfoById(request.id).get().let { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 }
        }
        return workManager.getWorkInfoById(request.id).get()
    }

    /** An installed app, which the start's app check (run on the first idle of the main looper) puts into the workspace. */
    private fun installedApp(): LauncherInitializer {
        // The package is given a launcher activity so that the app check picks it up.
        shadowOf(ctx.packageManager).installPackage(PackageInfo().apply { packageName = PKG })
        addLauncherActivity(ctx, PKG, "Mail")
        val launcher = LauncherApplication.getInstance(ctx)
        waitFor(millis = 20_000, what = "the app check finds the installed app") { launcher.workspace.getSortedItems().any { it is IconRecord } }
        return launcher
    }

    companion object {
        private const val PKG = "org.example.mail"
        private const val PACK = "org.example.icons"
        /**
         * Set in startBackend before any test runs; baseUrl reads it on each use.
         */
        private lateinit var backend: BackendStub
        private val baseUrl get() = backend.baseUrl

        /**
         * Sends an optional JSON body and returns the response text; any status other than 200
         * fails the calling test.
         */
        private fun request(method: String, path: String, body: String? = null): String {
            val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
            connection.requestMethod = method
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            assertEquals(200, connection.responseCode)
            // The body is read in full before the connection is closed.
            return connection.inputStream.use { String(it.readBytes()) }.also { connection.disconnect() }
        }

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The unpaid test reads this log back as target/backend-upload-test.log to see which
            // paths were requested.
            backend = BackendStub("backend-upload-test.log")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }
}
