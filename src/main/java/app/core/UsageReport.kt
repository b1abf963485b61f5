/*
 * Shows a dialog listing the recorded usage events from the past week. The rows are read on the IO
 * dispatcher, and each becomes one line of its info text and formatted timestamp. The finished
 * text goes into a dialog that cannot be dismissed, set in monospace when BuildFlags.isDebug is
 * true.
 */
package app.core

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import dralalio.launcher.dialog.showDialog
import dralalio.launcher.savesystem.Database
import org.koin.core.context.GlobalContext
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LauncherScreen.showUsageReport() {
    val now = System.currentTimeMillis()

    // Events of the last seven days
    val events = withContext(Dispatchers.IO) {
        usageProvider.usageDao().query(now - 604800000L, now)
    }

    val report = StringBuilder()
    // Day, month, two-digit year and 24-hour time, in the device's default locale.
    val format = SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault())
    for (item in events) {
        report.append(item.info + " ")
        report.append(format.format(item.timestamp))
        report.append("\n")
    }

    context.showDialog {
        it.title = "Last week's usage"
        it.message = if (BuildFlags.isDebug) {
            SpannableString.valueOf(report).apply {
                setSpan(TypefaceSpan(Typeface.MONOSPACE), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            report
        }
        it.dismissible = false
    }
}

/** The app database the usage rows are read from. */
private val LauncherScreen.usageProvider: Database
    get() = GlobalContext.get().get()
