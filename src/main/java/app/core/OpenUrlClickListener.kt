package app.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

/** Click action of a link in a dialog text: opens the URL in the browser. */
class OpenUrlClickListener(private val context: Context, private val url: String) : (View) -> Unit {
    override fun invoke(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ErrorReporter.report(e, null)
        }
    }
}
