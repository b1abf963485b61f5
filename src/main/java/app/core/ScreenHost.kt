package app.core

import android.app.Activity
import android.view.ViewGroup

/**
 * What a settings screen ([SettingsScreen2]) needs from the activity that shows it: the launcher
 * component, the activity (for its inflater), the container the screen's view goes into, and the
 * handler that attaches another screen (a sub-screen the user opened) after the current call.
 */
interface ScreenHost {
    val launcherInitializer: LauncherInitializer
    val activity: Activity
    val container: ViewGroup
    val handler: Handler

    /** Attaches the screen an entry describes in place of the shown one. */
    fun interface Handler {
        fun post(entry: SettingsScreen2.ChildAttach)
    }
}
