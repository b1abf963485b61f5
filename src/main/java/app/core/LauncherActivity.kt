package app.core

import android.content.Context
import dralalio.launcher.ui.HomeActivity

/** The home activity under the name the analytics dialog takes it. */
typealias LauncherActivity = HomeActivity

/** The launcher component the home activity shows. */
val LauncherActivity.home: LauncherInitializer get() = launcher()

val LauncherActivity.context: Context get() = this
