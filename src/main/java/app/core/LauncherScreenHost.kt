package app.core

/** A screen host that hands its screens the launcher component (the same as [launcherInitializer]). */
interface LauncherScreenHost : ScreenHost {
    val launcher: LauncherInitializer
        get() = launcherInitializer
}
