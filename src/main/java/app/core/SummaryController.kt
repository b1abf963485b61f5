package app.core

/** The media session tracker under the name the home page gives it (NotificationListener.summaryController). */
typealias SummaryController = MediaSessionTracker
