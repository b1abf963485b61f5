package app.core

import java.util.concurrent.atomic.AtomicLong

/**
 * The launcher's one-time flags (bits such as 16 for "notification dots were set up"): post sets
 * or clears a flag bit.
 */
class ThreadPool {
    private val flags = AtomicLong(0L)

    fun post(flag: Long, value: Boolean) {
        flags.updateAndGet { if (value) it or flag else it and flag.inv() }
    }
}
