package app.core

import android.content.Context

/**
 * Holds the one promotion waiting to be shown on the purchase screen: [offer] leaves it here and
 * the screen takes it once with [takeLatch], so it is shown a single time.
 */
object AnalyticsLatchSource {
    /** A promotion: its title ([latch]), its picture ([timeoutSeconds], a drawable id) and payload. */
    class Latch(
        @JvmField val context: Context,
        @JvmField val latch: CharSequence,
        @JvmField val timeoutSeconds: Int,
        @JvmField val payload: Any,
    )

    private var pending: Latch? = null

    @JvmStatic
    @Synchronized
    fun offer(latch: Latch) {
        pending = latch
    }

    @JvmStatic
    @Synchronized
    fun takeLatch(): Latch? = pending.also { pending = null }
}
