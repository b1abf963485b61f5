package app.core

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Duration.Companion.milliseconds

/**
 * Java callers get kotlin.time.Duration values as their raw long; these reach its members.
 */
object DurationUtils {
    @JvmStatic
    @JvmName("toHours")
    fun toHours(duration: Duration): Long = duration.inWholeHours

    @JvmStatic
    @JvmName("toMinutes")
    fun toMinutes(duration: Duration, unit: DurationUnit): Long = duration.toLong(unit)

    @JvmStatic
    @JvmName("ofMillis")
    fun ofMillis(millis: Long): Duration = millis.milliseconds
}
