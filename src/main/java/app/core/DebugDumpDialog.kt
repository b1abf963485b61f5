/*
 * Builds an app usage report off the main thread, then shows it in a popup that cannot be
 * dismissed and can share the text. Records with a zero count are dropped and the rest are sorted
 * by count, highest first. The configured threshold splits those into often and occasionally used,
 * and the dropped records are reported as rarely used.
 */
package app.core

import android.content.Intent
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LauncherInitializer.DebugDumpDialog() {
    // Build the whole "App Usage" report on an I/O thread before showing the popup.
    val popupText = withContext(Dispatchers.IO) {
        val usage = usageRepository.loadRecords()
        val sorted = usage.asSequence()
            .filter { it.getRefCount() != 0 }
            .sortedByDescending { it.getRefCount() }
            .toList()

        val threshold = launcherController.loadConfig().config.threshold
        // Counts only values strictly above the threshold; for example, threshold 5 with counts 9,
        // 5 and 2 gives often 1 and occasionally 2.
        val overThreshold = sorted.asSequence().count { it.getRefCount() > threshold }

        buildString {
            append("Number of ... used apps: \n")
            append("often: ").append(overThreshold).append(" \n")
            append("occasionally: ").append(sorted.size - overThreshold).append("\n")
            append("rarely: ").append(usage.size - sorted.size)
            append("\n\nAt least occasionally used (usage > ").append(threshold).append(" means often used):\n")
            append(sorted.asSequence().map { "${it.title} (${it.getRefCount()})" }.joinToString("\n"))
        }
    }

    val titleText = context.getString(R.string.dialog_debug_dump_usage)
    dialogManager.show {
        title = titleText
        message = popupText
        dismissible = false
        setPrimaryButton(R.string.dialog_debug_button_share) {
            // Share the report as plain text.
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, titleText)
                putExtra(Intent.EXTRA_TEXT, popupText)
            }
            // The chooser lets the user pick the receiving app, and FLAG_ACTIVITY_NEW_TASK lets
            // the start work from a context that is not an activity.
            context.startActivity(Intent.createChooser(send, titleText).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        setNegativeButton(R.string.button_cancel, null)
    }
}
