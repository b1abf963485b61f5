package app.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import android.view.View

/** A dialog button that opens the system's date and time settings (to set the clock right). */
class ClockSettingsAction : (ItemState, View) -> Unit {
    override fun invoke(state: ItemState, view: View) {
        val intent = Intent(Settings.ACTION_DATE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            state.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ErrorReporter.report(e, null)
        }
    }
}
