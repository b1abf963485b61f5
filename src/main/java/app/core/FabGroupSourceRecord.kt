package app.core

/** A built-in action (one of the DCs) as the add-shortcut page offers it. */
typealias FabGroupSourceRecord = ActiveConfig
