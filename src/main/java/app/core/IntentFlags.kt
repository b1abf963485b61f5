package app.core

import android.content.Intent

/** The flags an intent gets when the launcher starts an activity from the home screen. */
object IntentFlags {
    /**
     * A new task, brought to the front as the user left it (launcher style). With newDocument the
     * activity opens as its own document in recents. Bit 1 of defaults resets newDocument to false.
     */
    @JvmStatic
    fun apply(intent: Intent, newDocument: Boolean, defaults: Int) {
        var flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        if (newDocument && defaults and 1 == 0) {
            flags = flags or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        }
        intent.addFlags(flags)
    }
}
