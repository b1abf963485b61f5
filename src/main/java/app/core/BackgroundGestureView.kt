package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import dralalio.launcher.core.LauncherApplication

/**
 * Fills the home screen behind every other view and takes the touches nothing else takes: a long
 * press on the empty background opens the wallpaper picker; a double tap locks the screen while
 * the lock action is on.
 */
class BackgroundGestureView(context: Context) : View(context) {
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onLongPress(e: MotionEvent) {
            performLongClick()
            val picker = Intent(Intent.ACTION_SET_WALLPAPER)
            context.startActivity(Intent.createChooser(picker, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val lockScreen = LauncherApplication.getInstance(context).searchProvider
            if (!lockScreen.isEnabled()) return false
            lockScreen.lock()
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
