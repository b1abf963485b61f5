/*
 * Sends the user's pending custom icon choices to the server as a background job. It reads unsent
 * entries from the upload queue and maps each one to the component of its workspace item. It then
 * posts them all as one JSON list. Entries are marked uploaded only after the request completes
 * without a ServerConnectionException; such an exception instead yields a retry or a failure,
 * depending on whether it is retryable.
 */
package dralalio.launcher.icon

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core.AddedItem
import app.core.CustomIconUploadQueue
import app.core.IconRecord
import app.core.LauncherInitializer
import app.core.MediaTypeHolder
import dralalio.launcher.backend.model.common.CustomIconInfo
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.util.ServerConnectionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CustomIconUploadWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters), KoinComponent {

    private val appContainer: LauncherInitializer = LauncherApplication.getInstance(context)
    private val json: Json by inject()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // With no logged-in session nothing is sent and the job fails rather than retrying, so
        // queued entries stay pending.
        if (!appContainer.userSession.isLoggedIn()) {
            return@withContext Result.Failure()
        }

        val uploadQueue = CustomIconUploadQueue(appContainer.appDatabase)
        val pending = uploadQueue.getPending()
        if (pending.isEmpty()) {
            return@withContext Result.Success()
        }

        val workspaceModel = appContainer.workspaceModel
        // Entries whose item can no longer be found are left out of the upload
        val infos = pending.mapNotNull { u ->
            val item = workspaceModel.findItem(AddedItem(u.itemId, u.itemType), false) as? IconRecord ?: return@mapNotNull null
            // A missing icon resource name is sent as an empty string.
            CustomIconInfo(
                item.info.component.packageName,
                item.info.component.className,
                u.iconPackageName,
                u.iconResourceName ?: "",
                u.launcherPackageName,
            )
        }

        val body = json.encodeToString(
            ListSerializer(CustomIconInfo.Companion.serializer()),
            infos,
        ).toRequestBody(MediaTypeHolder.JSON)
        val request = Request.Builder()
            .url("https://app.example/api/custom-icons")
            .method("POST", body)
            .build()

        try {
            appContainer.httpClient.execute(request)
        } catch (e: ServerConnectionException) {
            // Returning here skips the marking below, so every pending entry stays queued for the
            // next run.
            return@withContext if (e.retryable) Result.Retry() else Result.Failure()
        }

        // This marks every pending entry, including those dropped by mapNotNull, so entries whose
        // item is gone are not retried later.
        pending.forEach { u ->
            uploadQueue.markUploaded(u.itemId, u.launcherPackageName)
        }
        Result.Success()
    }
}
