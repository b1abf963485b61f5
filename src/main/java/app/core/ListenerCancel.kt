package app.core

/** Cancellation handler of a permission request: drops its pending entry from the checker. */
class ListenerCancel(
    private val checker: PermissionChecker,
    private val entry: LocationListener
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        checker.listeners.remove(entry)
    }
}
