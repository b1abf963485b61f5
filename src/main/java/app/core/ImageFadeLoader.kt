package app.core

import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Lazy fade-in image loading for list views.
 *
 * @see ItemListAdapter
 */

suspend fun ImageFadeLoader(scope: CoroutineScope, target: CheckableItem<*>, imageView: ImageView, loader: ItemListAdapter) {
    // The icon is resolved in every phase, so phase 2 still stores it; a null iconLoader leaves
    // icon null.
    target.icon = target.iconLoader?.let { load ->
        suspendCoroutineUninterceptedOrReturn<android.graphics.drawable.Drawable> { load.invoke(imageView.getContext(), it) }
    }
    // In phase 2 the icon is only stored and marked as loaded, not shown.
    if (loader.phase == 2) {
        // Only phase 2 sets loaded here; the other phases leave it unchanged.
        target.iconReady = true
        return
    }
    // Show the icon only while the scope is still active.
    if (scope.isActive) {
        imageView.setImageDrawable(target.icon)
    }
    // Only phase 3 fades the icon in.
    if (loader.phase != 3) {
        return
    }
    // Start fully transparent, then fade in over 200 ms.
    imageView.alpha = 0.0f
    AnimationPresets.fadeIn(imageView, 200L)
}
