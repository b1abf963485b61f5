package app.core

/**
 * Diagnostic log lines that are worth keeping apart from the debug log (caught exceptions).
 */
object AppLog {
    @JvmStatic
    fun log(message: String) = Logger.info("%s", message)
}
