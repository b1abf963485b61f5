package app.core

/**
 * Holds the one promotion waiting to be shown on the purchase screen: [offer] leaves it here and
 * the screen takes it once with [takeLatch], so it is shown a single time.
 */
object AnalyticsLatchSource {
    private var pending: AnalyticsEventLatch? = null

    @JvmStatic
    @Synchronized
    fun offer(latch: AnalyticsEventLatch) {
        pending = latch
    }

    @JvmStatic
    @Synchronized
    fun takeLatch(): AnalyticsEventLatch? = pending.also { pending = null }
}
