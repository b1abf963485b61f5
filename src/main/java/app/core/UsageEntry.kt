package app.core

/** How often one package was launched, as imported into the app table. */
data class UsageEntry(val packageName: String, val launchCount: Int)
