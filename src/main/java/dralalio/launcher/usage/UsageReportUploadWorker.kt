/*
 * Builds one usage report from records logged since a stored start time and posts it to a server,
 * as a WorkManager coroutine worker running on the IO dispatcher. doWork first checks the upload
 * setting and the stored next-report time. It then snapshots the workspace items into a map by
 * item key and reads feed entries, launches, notifications, activities and survey results for the
 * window from the database. Feed entries and launches whose item is not in that map are dropped,
 * and getAppName supplies each item's app name. A connection failure asks for a retry; otherwise
 * uploaded rows are marked and the last usage check is reset to the current time.
 */
package dralalio.launcher.usage

import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core.ActiveStateItem
import app.core.AddedItem
import app.core.DateTimeTicker
import app.core.HomePromotion
import app.core.HttpClient
import app.core.IconRecord
import app.core.LauncherItem
import app.core.ResizableWidgetHost
import app.core.UsageAnalyticsManager
import app.core.UsageIdStore
import app.core.WorkspaceModel
import core.reportError
import dralalio.launcher.backend.model.common.UsageReport
import dralalio.launcher.backend.model.common.`UsageReport$Activity` as Activity
import dralalio.launcher.backend.model.common.`UsageReport$FeedEntry` as FeedEntry
import dralalio.launcher.backend.model.common.`UsageReport$Launch` as Launch
import dralalio.launcher.backend.model.common.`UsageReport$Notification` as Notification
import dralalio.launcher.backend.model.common.`UsageReport$SurveyResult` as SurveyResult
import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.savesystem.Database
import dralalio.launcher.util.ServerConnectionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Its collaborators are injected lazily through Koin, so each is first resolved when doWork
 * touches it.
 */
class UsageReportUploadWorker(
    applicationContext: Context,
    parameters: WorkerParameters
) : CoroutineWorker(applicationContext, parameters), KoinComponent {
    private val settings: UsageAnalyticsManager by inject()
    private val deviceInfo: DateTimeTicker by inject()
    val database: Database by inject()
    private val appList: WorkspaceModel by inject()
    private val privacy: HomePromotion by inject()
    private val httpClient: HttpClient by inject()
    private val prefs: SharedPreferences by inject()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Result.failure() tells WorkManager not to retry this run, so a disabled upload ends the
        // work without touching any stored time.
        if (!settings.shouldUploadReport) {
            return@withContext Result.failure()
        }
        val start = settings.prefs.getLong("dralalio.launcher.key.NEXT_USAGE_REPORT_TIME", 0L)
        // Zero is the getLong default and means no start time has been stored yet.
        if (start == 0L) {
            return@withContext Result.failure()
        }
        val now = System.currentTimeMillis()
        // When the start time has not yet passed, nothing is uploaded, but the check is still
        // reset and the run succeeds.
        if (now > start) {
            val id = UsageIdStore(prefs).usageId

            // The report covers everything recorded up to just before now.
            val end = now - 1

            // Later puts replace earlier ones for equal keys, so workspace items win over widgets,
            // and widgets over screen entries. The lock on appList is held while all three
            // collections are read.
            val itemsByKey = synchronized(appList) {
                buildMap<Any?, LauncherItem> {
                    for (item in appList.screens.orEmpty()) {
                        if (item != null) {
                            put(item.itemKey, item)
                        }
                    }
                    for (w in appList.getAppWidgets()) {
                        put(w.itemKey, w)
                    }
                    for (activeItem in appList.getWorkspaceItems()) {
                        put(activeItem.itemKey, activeItem)
                    }
                }
            }

            // Uses e.addedItem directly as the map key, so it must compare equal to the itemKey
            // stored above.
            val feedEntries = ReportRowsDao(database).getFeedEntries(start, end).mapNotNull { e ->
                val item = itemsByKey[e.addedItem] ?: return@mapNotNull null
                FeedEntry(
                    item.holder.name,
                    getAppName(item),
                    e.addedItem.type,
                    e.type,
                    e.id,
                    e.rev
                )
            }

            val launches = database.usageDao().query(start, end).mapNotNull { l ->
                val item = itemsByKey[AddedItem(l.info.key, l.info.type)] ?: return@mapNotNull null
                Launch(
                    item.holder.name,
                    getAppName(item),
                    l.info.type,
                    l.timestamp,
                    l.timeZoneOffset,
                    l.duration,
                    l.flags
                )
            }

            val notifications = ReportRowsDao(database).getNotifications(start, end).map { n ->
                Notification(
                    n.packageName,
                    n.postTime,
                    n.removalTime,
                    n.timeZoneOffset,
                    n.removeReason,
                    n.category,
                    n.userSentiment,
                    n.importance,
                    n.flags
                )
            }

            val activities = database.usageRepository().getActivities(start, end).map { a ->
                Activity(
                    a.type,
                    a.startTimeMillis,
                    a.durationMillis,
                    a.timeZoneOffset,
                    a.flags
                )
            }

            val surveyResults =
                ReportRowsDao(database).getSurveyResults(start, end).map { r ->
                    SurveyResult(
                        r.questionType,
                        r.questionReference,
                        r.answer,
                        r.timestamp,
                        r.timeZoneOffset,
                        r.flags
                    )
                }

            // True only when the listener instance exists and has a summary controller.
            val notificationServiceEnabled = NotificationListener.instance
                ?.summaryController != null

            // Bit 1: analytics consent, bit 2: notification access.
            val flags = run {
                // With both conditions true, flags is 2 or 1, which is 3. With only consent
                // granted, it is 1.
                val analyticsFlag =
                    if (notificationServiceEnabled) 2 else 0
                val consentFlag =
                    if (settings.isAnalyticsEnabled) 1 else 0
                analyticsFlag or consentFlag
            }
            // The current time fills both the report's time and its window end, while the queries
            // above stopped at end, one millisecond earlier.
            val report = UsageReport(
                id,
                498,
                now,
                start,
                now,
                deviceInfo.timeZoneOffset,
                flags,
                feedEntries,
                launches,
                notifications,
                activities,
                surveyResults
            )
            try {
                httpClient.execute(
                    httpClient.post(
                        "https://usage.example/api/usage-report",
                        report,
                        UsageReport.Companion.serializer(),
                        false
                    )
                )
            } catch (e: ServerConnectionException) {
                // Returning here skips markUploaded and resetLastUsageCheck, so the next attempt
                // reads the same stored start time. Other exception types are not caught here.
                return@withContext Result.retry()
            }
            try {
                // Marks rows up to end as uploaded. A database error is only reported and does not
                // stop the run from succeeding.
                ReportRowsDao(database).markUploaded(end)
            } catch (e: SQLException) {
                reportError(e)
            }
        }
        // Reached both after an upload and when the start time had not yet passed.
        settings.resetLastUsageCheck(now)
        Result.success()
    }

    /**
     * Widgets give their size helper's package name. Active items give appName only when bit value
     * 4 is set in uniqueFlags. Icon records and all other items give null.
     */
    fun getAppName(item: LauncherItem): String? {
        when (item) {
            is IconRecord -> {}
            is ResizableWidgetHost -> return item.sizeHelper.getPackageName()
            is ActiveStateItem -> if ((item.uniqueFlags and 4) == 4) {
                return item.appName
            }
        }
        return null
    }
}
