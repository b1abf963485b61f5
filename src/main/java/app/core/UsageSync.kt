package app.core

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import dralalio.launcher.usage.UsageReportUploadWorker
import java.util.concurrent.TimeUnit

/**
 * Starts usage reporting once the user opted in: the next report covers usage from now on, and
 * the weekly upload work ("UsageReportUploadWork.Weekly", cancelled again on opt-out) is
 * scheduled. [replace] reschedules work that is already queued.
 */
object UsageSync {
    const val WORK_NAME = "UsageReportUploadWork.Weekly"

    @JvmStatic
    fun run(manager: UsageAnalyticsManager, context: Context, replace: Boolean) {
        manager.resetLastUsageCheck(System.currentTimeMillis())
        val request = PeriodicWorkRequestBuilder<UsageReportUploadWorker>(7, TimeUnit.DAYS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            WORK_NAME,
            if (replace) ExistingPeriodicWorkPolicy.UPDATE else ExistingPeriodicWorkPolicy.KEEP,
            request,
        )
    }
}
