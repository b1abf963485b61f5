package app.core

import android.view.GestureDetector
import android.view.MotionEvent
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import kotlin.math.abs

/**
 * Gestures on the large FAB: a mainly vertical fling is a slide, which the showing screen
 * handles (for example by running its slide action).
 */
class FabGestureListener(private val activity: HomeActivity) : GestureDetector.SimpleOnGestureListener() {
    /** A fling is only reported for a gesture whose down event was accepted. */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (abs(velocityY) <= abs(velocityX)) return false
        val fab = activity.findViewById<FloatingActionButton>(R.id.large_fab) ?: return false
        return activity.launcher().launcherController.getActiveScreen().onFabSlide(fab, velocityY)
    }
}
