/*
 * Ranks the launcher's workspace screens and items by their usage over the last 30 days, stores
 * the result and passes the ranked records to the usage tracker for upload. A new report is built
 * when items are added or removed, or on start once two hours have passed since the previous one.
 * The manager also owns the advanced-analytics opt-in and the phone overuse survey flag in the
 * shared preferences, and it listens to those preferences so that turning analytics off resets the
 * usage ID, cancels upload work and hides the survey. fetchTakeout mines a proof-of-work token and
 * then requests a data takeout for the current usage ID.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import androidx.work.WorkManager
import app.core.UsageReport.UsageItemHolder
import app.core.UsageReport.UsageReportResult
import dralalio.launcher.R
import dralalio.launcher.backend.model.common.TakeoutRequestErrorResponse
import dralalio.launcher.backend.model.common.TakeoutRequestOkResponse
import dralalio.launcher.dialog.DialogManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class UsageAnalyticsManager(
    private val context: Context,
    private val scope: CoroutineScope,
    @JvmField val prefs: SharedPreferences,
    private val remoteConfig: PreferenceStore,
    @JvmField val usageScore: PermissionChecker,
    val usageTotal: HttpClient,
    private val usageRepository: HomePromotion,
    private val usageTracker: ListenerRegistry,
    private val workScheduler: WorkScheduler,
    private val analyticsLogger: AnalyticsLogger,
    launcherDependencies: FontRegistry
) : ItemChangeListener, UsageListener, SharedPreferences.OnSharedPreferenceChangeListener, UsageObserver, KoinComponent {
    /**
     * Held only in memory and starting at 0, so the first onStart after creation always triggers a
     * report.
     */
    private var lastUsageReportTime: Long = 0L

    private val scopeJob: DialogManager by inject()

    /** Today's screen time for the usage-stats widget (the at-a-glance manager loads it). */
    @JvmField val usageStats = ScreenTimeStats(context)

    /**
     * Registers this manager as a stop listener, tracker listener and preference listener; the
     * contains check keeps it from being added twice to the stop listeners.
     */
    init {
        val lifecycleCallbacks = launcherDependencies.lifecycleCallbacks
        if (!lifecycleCallbacks.stopListeners.contains(this)) {
            lifecycleCallbacks.stopListeners.add(this)
        }
        usageTracker.listeners.add(this)
        prefs.registerOnSharedPreferenceChangeListener(this)
        // Screen-on periods (Activity table) give the overuse survey its screen time.
        ScreenUsageTracker(get<AppComponent>())

        // show/hide phone overuse survey?
        if (isOveruseSurveyShown) {
            // isOveruseSurveyShown defaults to true when the key is absent, so on first run this
            // branch seeds the flag from the opt-in status instead of scheduling directly.
            val preferencesChanged = !prefs.contains(KEY_SHOW_PHONE_OVERUSE_SURVEY)

            if (preferencesChanged) {
                // set value based on analytics opt-in status
                setShowSurvey(isAnalyticsEnabled)
            } else if (remoteConfig["disable_phone_overuse_survey"] != true) {
                // survey preference already set;
                // schedule phone overuse survey popup notification
                workScheduler.schedule(SuggestionType.WELLBEING_PHONE_OVERUSE_SURVEY, this)
            }
        }
    }

    /**
     * Schedules the survey suggestion even when show is false, passing this manager as the source
     * for shouldShow and createPrompt.
     */
    internal fun setShowSurvey(show: Boolean) {
        prefs.setBoolean(KEY_SHOW_PHONE_OVERUSE_SURVEY, show)
        workScheduler.schedule(SuggestionType.WELLBEING_PHONE_OVERUSE_SURVEY, this)
    }

    /**
     * Only the overuse survey type is handled; require throws IllegalArgumentException for any
     * other type.
     */
    override fun shouldShow(type: SuggestionType): Boolean {
        require(type == SuggestionType.WELLBEING_PHONE_OVERUSE_SURVEY)
        return isOveruseSurveyShown
    }

    val isAnalyticsEnabled: Boolean
        get() = prefs.getBoolean(KEY_ADVANCED_USAGE_ANALYTICS_ENABLED, false)

    val isOveruseSurveyShown: Boolean
        get() = prefs.getBoolean(KEY_SHOW_PHONE_OVERUSE_SURVEY, true)

    class TakeoutRequestException(val error: TakeoutRequestErrorResponse) : Exception()

    /**
     * Throws TakeoutRequestException carrying the decoded error body when the server answers with
     * an error response.
     */
    suspend fun fetchTakeout(): TakeoutRequestOkResponse {
        val userId = UsageIdStore(prefs).toString()

        // Token mining is CPU work, so it runs on Default while the network call below runs on IO.
        val token = withContext(Dispatchers.Default) {
            // compute the API token off the main thread
            ProofOfWork.mineToken(userId.toByteArray())
        }

        val request = Request.Builder()
            .url("https://service.example/api/request-takeout/" + userId)
            .header("X-NIAGARA-APITOKEN", token.format())
            .build()

        return withContext(Dispatchers.IO) {
            usageTotal.execute(request, ResponseParser { data ->
                Json.decodeFromString(TakeoutRequestOkResponse.Companion.serializer(), data)
            }, ErrorParser { data ->
                throw TakeoutRequestException(Json.decodeFromString(TakeoutRequestErrorResponse.Companion.serializer(), data))
            })
        }
    }

    /**
     * Updates alone never trigger a report; only additions or removals do.
     */
    override fun onItemsChanged(addedItems: List<LauncherItem>, updated: List<LauncherItem>, removedItems: List<LauncherItem>) {
        // ensure we actually add/remove items before sending report
        if (addedItems.isNotEmpty() || removedItems.isNotEmpty()) {
            uploadUsageReport()
        }
    }

    override fun createPrompt(type: SuggestionType, builder: ActionItemArgs): ActionItem {
        require(type == SuggestionType.WELLBEING_PHONE_OVERUSE_SURVEY)
        // The prompt's action opens the survey in the host's coroutine scope; the trailing value
        // combines flags whose meaning is set by ActionItem.
        return ActionItem(builder, R.string.survey_arrived, null, R.string.button_show, null, R.drawable.ic_lotus, null, 0,
            { _, _ ->
                val actionScope = builder.host
                val surveyLauncher = SurveyLauncher(actionScope)
                actionScope.launch { surveyLauncher.show() }
            }, 4 or 16 or 64 or 128)
    }

    /**
     * All three checks must pass, and the remote value must be exactly true, so a missing or null
     * config entry blocks upload.
     */
    val shouldUploadReport: Boolean
        get() {
            if (!isAnalyticsEnabled) {
                // Advanced Usage Analytics disabled;
                // Do not report usage data to backend.
                return false
            }
            if (!analyticsLogger.isEnabled) {
                // Analytics logging disabled;
                // Do not report usage data to backend.
                return false
            }
            return remoteConfig["allow_usage_report_upload"] == true
        }

    /**
     * The time is recorded before the work launches, so a second onStart within two hours does
     * nothing even if this report is still running.
     */
    fun uploadUsageReport() {
        lastUsageReportTime = System.currentTimeMillis()

        scope.launch {
            val report = UsageReport()
            val result = withContext(Dispatchers.IO) {
                buildUsageReport(report)
            }

            // The stored count feeds usageThreshold, which scales it back down by 3.5 %.
            val editor = prefs.edit()
            editor.putInt(PROP_HIGH_USAGE_COUNT, result.count)
            editor.apply()
            usageTracker.scheduler.uploadReports(result.list, false)
            usageTracker.scope.launch { usageTracker.syncReports() }
        }
    }

    /**
     * Scores each screen and item from usage records of the last 30 days and returns the ranked,
     * filtered records plus the total weight in 1/128 units.
     */
    private fun buildUsageReport(report: UsageReport): UsageReportResult {
        Logger.trace("doInBackground")
        // The screens array is copied under the workspace lock so the loop below works on a
        // snapshot.
        val screens = synchronized(report.workspace) {
            report.workspace.screens.copyOf()
        }
        val screenItems = arrayOfNulls<UsageItemHolder>(screens.size)
        for (i in screens.indices) {
            val screen = screens[i]
            if (screen != null) {
                screenItems[i] = UsageItemHolder(report, screen)
            }
        }
        val usageItems = report.workspace.getItems().map { UsageItemHolder(report, it) }
        val now = System.currentTimeMillis()
        report.lastTime = now - 2592000000L // 30 days
        val usageRecords = report.database.usageDao().query(report.lastTime, now)
        for (usageRecord in usageRecords) {
            var usage : UsageItemHolder? = null
            val key = usageRecord.info.key
            when (usageRecord.info.type) {
                // Type 2 records match items by key id; type 0 records index screens directly, and
                // keys past the end are ignored.
                2 ->
                    usage = usageItems.firstOrNull { it.record.itemKey.id == key }
                0 -> if (key < screenItems.size) {
                    usage = screenItems[key]
                }
            }
            if (usage != null) {
                val timestamp = usageRecord.timestamp
                // flags holds the earliest timestamp that may count next, so hits within 10
                // minutes of a counted one add nothing.
                if (timestamp >= usage.flags) {
                    val model = usage.report.model
                    // weight the usage by its age within the 30 day window
                    val index = ((timestamp - usage.report.lastTime).toDouble() / 2592000000L * model.items.size).toInt()
                    val v = if (index < 32) model.items[index] else 1.0
                    usage.score += v.toFloat()
                    usage.report.total += v.toFloat()
                    usage.count++
                    usage.flags = timestamp + 600000L // 10 minutes
                }
            }
        }
        val list = ArrayList<UsageItemHolder>()
        // Set before filtering, as 3.5 % of the summed weight of all counted hits.
        report.usageScoreValue = report.total * 0.035f
        for (next in screenItems) {
            if (next == null) continue
            next.refresh()
            if (report.accept(next)) {
                list.add(next)
            }
        }
        for (app in usageItems) {
            app.refresh()
            if (report.accept(app)) {
                list.add(app)
            }
        }
        list.sortWith(UsageComparator)

        // Records hidden by either the repository or the tracker are dropped after sorting, so the
        // order of the rest is kept.
        val sorted = list.map { it.record }.toMutableList()
        sorted.removeAll(report.context.usageRepository.hidden().excluded())
        sorted.removeAll(report.context.usageTracker.hidden().excluded())
        // A failed save is reported but does not stop the result from being returned.
        try {
            report.database.screenUsageDao().save(screenItems)
            report.database.itemUsageDao().update(usageItems)
        } catch (e: SQLException) {
            ErrorReporter.report(e)
        }
        // Example: a total weight of 2.5 is stored as 320.
        return UsageReportResult(sorted, (report.total * 128.0f).toInt())
    }

    /** The apps and shortcuts the usage report ranks, each with its stored usage as refCount. */
    fun loadRecords(): List<LauncherItem> {
        val workspace = UsageReport.Workspace(get())
        return workspace.screens.filterNotNull() + workspace.getItems()
    }

    /**
     * The stored usage above which an item counts as often used: the last report's cut (3.5 % of
     * its total weight, as buildUsageReport takes it), in the same 1/128 units.
     */
    val usageThreshold: Int
        get() = (prefs.getInt(PROP_HIGH_USAGE_COUNT, 0) * 0.035f).toInt()

    /**
     * Persists the next report time in preferences, unlike lastUsageReportTime, which lives only
     * in memory.
     */
    internal fun resetLastUsageCheck(time: Long) {
        val editor = prefs.edit()
        editor.putLong(KEY_NEXT_USAGE_REPORT_TIME, time)
        editor.apply()
    }

    override fun onStart() {
        // Example: with the last report at 10:00, a start at 11:59 does nothing and one at 12:00
        // uploads.
        if (System.currentTimeMillis() - lastUsageReportTime >= MIN_UPDATE_INTERVAL) {
            uploadUsageReport()
        }
    }

    override fun onHidden() {}

    fun setAnalyticsEnabled(enabled: Boolean) {
        prefs.setBoolean(KEY_ADVANCED_USAGE_ANALYTICS_ENABLED, enabled)
    }

    /**
     * Only the opt-in key is acted on; other keys, including the survey flag written by
     * setShowSurvey here, and a null key fall through.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        when(key) {
            KEY_ADVANCED_USAGE_ANALYTICS_ENABLED -> {
                if (isAnalyticsEnabled) {
                    // Enabling runs a usage sync and logs the change; disabling goes the other way
                    // below.
                    UsageSync.run(this, context, false)
                    analyticsLogger.track("usage_analytics_enabled")
                } else {
                    // generate a new usage ID
                    val usageId = UsageIdStore(preferences)
                    // A new ID means later reports and takeout requests use a different user ID
                    // than before.
                    usageId.id = usageId.generate()
                    val workManager = WorkManager.getInstance(context)
                    // Both unique work names are cancelled so no queued upload runs after opting
                    // out.
                    workManager.cancelUniqueWork("CustomIconUploadWork.OneTime")
                    workManager.cancelUniqueWork("UsageReportUploadWork.Weekly")

                    // disable phone overuse survey
                    if (isOveruseSurveyShown) {
                        // Checked first so an already hidden survey is not written and rescheduled
                        // again.
                        setShowSurvey(false)
                    }
                    analyticsLogger.track("usage_analytics_disabled")
                }
            }
        }
    }

    companion object {
        private const val PROP_HIGH_USAGE_COUNT = "dralalio.launcher.key.HIGH_USAGE_COUNT_v2"
        private const val KEY_NEXT_USAGE_REPORT_TIME = "dralalio.launcher.key.NEXT_USAGE_REPORT_TIME"

        private const val KEY_ADVANCED_USAGE_ANALYTICS_ENABLED =
            "dralalio.launcher.key.ADVANCED_USAGE_ANALYTICS_ENABLED"

        private const val KEY_SHOW_PHONE_OVERUSE_SURVEY = "dralalio.launcher.key.SHOW_PHONE_OVERUSE_SURVEY"

        /**
         * 7,200,000 ms.
         */
        private const val MIN_UPDATE_INTERVAL = 2L * 60 * 60 * 1000 // 2 hours
    }
}
