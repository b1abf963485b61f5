package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches an image for the given target from the repository.
 */

suspend fun ImageFetchCoroutine(context: Context, repository: ImageRepository, target: ImageTarget): Any? {
    // Load the image on the IO dispatcher.
    return withContext(Dispatchers.IO) {
        // Whatever getImage returns, including null, goes back to the caller unchanged.
        repository.getImage(context, null, target)
    }
}
