package app.core

/**
 * Jumps the home list back to its first item; posted so it runs after the pending layout.
 */
class ScrollToTopRunnable(private val holder: HomeGridController) : Runnable {
    override fun run() {
        holder.recyclerView.scrollToPosition(0)
    }
}
