package app.core

/** Debug messages of the model's background tasks, written to the app's log. */
object DebugLog {
    @JvmStatic
    fun log(message: String) = Logger.debug(message)
}
