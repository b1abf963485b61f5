package app.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Finishes a Tasker edit: the profile action (the one being edited, or a new one for all apps)
 * goes back to Tasker in the plug-in bundle, with a short description, and the edit screen closes.
 */
class ApplyProfileTask(
    private val enable: Boolean,
    private val action: TaskerIntegration.ProfileAction?,
    @Suppress("UNUSED_PARAMETER") integration: TaskerIntegration,
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val profile = action ?: TaskerIntegration.ProfileAction(UUID.randomUUID().toString(), enable, emptyList())
        val bundle = Bundle().apply {
            putString("uuid", profile.id)
            putBoolean("enable", profile.enable)
            putStringArrayList("components", ArrayList(profile.components.map { it.flattenToString() }))
        }
        val blurb = (if (profile.enable) "enable " else "disable ") + profile.id
        val result = Intent()
            .putExtra(TaskerIntegration.EXTRA_BUNDLE, bundle)
            .putExtra(TaskerIntegration.EXTRA_BLURB, blurb)
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }
}
