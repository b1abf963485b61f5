package app.core

/** What a promotion (AnalyticsEventLatch) carries; the purchase screen reads a [PayloadTimestamp]. */
interface EventPayload
