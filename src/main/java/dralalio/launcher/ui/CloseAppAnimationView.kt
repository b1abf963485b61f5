package dralalio.launcher.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.core.GestureNavContract

/**
 * Shown while an app closes into the home screen through the gesture navigation contract: it
 * tells the system where the app's window should shrink to (an icon-sized spot in the middle of
 * the screen), fades in and out over the closing animation, and then removes itself.
 */
class CloseAppAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var activity: HomeActivity? = null
    var contract: GestureNavContract? = null
    private var animator: ValueAnimator? = null

    fun start() {
        val target = contract ?: return
        val metrics = resources.displayMetrics
        val half = ICON_SIZE_DP * metrics.density / 2f
        val cx = metrics.widthPixels / 2f
        val cy = metrics.heightPixels / 2f
        target.sendEndPosition(RectF(cx - half, cy - half, cx + half, cy + half))
        alpha = 0f
        animator = ValueAnimator.ofFloat(0f, 1f, 0f).apply {
            duration = DURATION_MS
            addUpdateListener { alpha = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    detach()
                }
            })
            start()
        }
    }

    /** Stops the animation at once and takes the view off the screen. */
    fun cancel() {
        animator?.cancel()
        detach()
    }

    private fun detach() {
        animator = null
        contract = null
        activity = null
        (parent as? ViewGroup)?.removeView(this)
    }

    private companion object {
        const val ICON_SIZE_DP = 48f
        const val DURATION_MS = 350L
    }
}
