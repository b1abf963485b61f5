/*
 * Views the stored link through an ACTION_VIEW intent started from the dialog state's context.
 */
package app.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

/** A dialog button that opens link in the browser. */
class OpenLinkAction(private val link: String) : (ItemState, View) -> Unit {
    override fun invoke(state: ItemState, view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            state.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ErrorReporter.report(e, link)
        }
    }
}
