package app.core

/**
 * What the home activity does with a LAUNCHER intent (the app opened from another launcher's
 * icon rather than as home): it offers to become the default home app, through the launcher
 * updater's set-default prompt (which the prompt's own rules may still hold back).
 */
class LauncherIntents(private val updater: LauncherUpdater) {
    fun handle() {
        updater.postSetDefaultLauncherEvent()
    }
}
