package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import kotlin.coroutines.Continuation

/** Loads an item's icon for its sheet row (the top-apps recap). */
class ItemIconLoader(
    private val item: LauncherItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Context) -> Drawable {
    override suspend fun invoke(context: Context): Drawable = item.loadDrawable(context)
}
