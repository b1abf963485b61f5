package app.core

import kotlin.coroutines.Continuation

class SuccessListener(
    private val continuation: Continuation<Exception?>
) : OnSuccessListener<SettingsResult> {

    // Success is reported as "no exception".
    override fun onSuccess(result: SettingsResult?) {
        val cont = this.continuation
        // Null means success; the SettingsResult itself is discarded.
        cont.resumeWith(Result.success(null))
    }
}
