package app.core

/** The analytics logger under the name the home page and the notification listener give it. */
typealias Analytics = AnalyticsLogger
