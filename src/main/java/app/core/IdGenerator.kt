package app.core

import java.util.concurrent.atomic.AtomicLong

/**
 * Ids for list rows that have none of their own: each call of nextId gives a new one, and idOf
 * gives the same id for the same (equal) object for as long as the process runs.
 */
object IdGenerator {
    private val counter = AtomicLong(1L)
    private val known = HashMap<Any, Long>()

    fun nextId(): Long = counter.getAndIncrement()

    @JvmStatic
    fun nextGlobalId(): Long = nextId()

    @JvmStatic
    fun idOf(item: Any): Long = synchronized(known) { known.getOrPut(item) { nextId() } }
}
