package app.core

import timber.log.Timber

/**
 * The app's log facade; every call goes to the trees planted in Timber. Java callers reach it
 * through INSTANCE, `instance` or the `log` field, Kotlin callers also as `Logger.log`.
 */
object Logger {
    @JvmField
    val instance: Logger = this

    @JvmField
    val log: Logger = this

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun trace(message: String, vararg args: Any?) = Timber.v(message, *args)

    @JvmStatic
    fun warning(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun logError(t: Throwable) = Timber.e(t)
}
