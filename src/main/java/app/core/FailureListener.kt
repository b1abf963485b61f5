package app.core

import kotlin.Result
import kotlin.coroutines.Continuation

class FailureListener(
    private val continuation: Continuation<Exception?>
) : BaseListener {

    // The failure is handed back as a normal value, not thrown.
    override fun onError(e: Exception) {
        val cont = this.continuation
        // Resumed normally; a non-null value signals failure.
        cont.resumeWith(Result.success(e))
    }
}
