package app.core

import android.graphics.Rect
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import dralalio.launcher.ui.HomeActivity

/**
 * Keeps the system gesture exclusion of the home screen in step with the published touch regions
 * (the fast-scroll strip, dialogs), so a swipe there scrolls instead of going back.
 */
class GestureInsetsBinder(activity: HomeActivity, handler: HomeGestureHandler) : Observer<List<Rect>?> {
    private val root = activity.getRootView()

    init {
        handler.touchRegions.regions.observe(activity, this)
    }

    override fun onChanged(value: List<Rect>?) {
        ViewCompat.setSystemGestureExclusionRects(root, value ?: emptyList())
    }
}
