package app.core

/** An installed app's entry (its category flags, its component) under the name the home page and the selection give it. */
typealias AppUsageRecord = IconRecord
