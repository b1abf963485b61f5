package app.core

/** The home page under the name the all-apps panel and the usage report give it. */
typealias LauncherScreen = DesktopScreen
