package app.core

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Runs [onComplete] once the review flow has finished, whatever its outcome. */
class CompleteListener(private val onComplete: () -> Unit) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        onComplete()
    }
}
