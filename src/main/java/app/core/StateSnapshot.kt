package app.core

/** One reading of LauncherState: isDefault is true while the pro features are open. */
data class StateSnapshot(val isDefault: Boolean)
