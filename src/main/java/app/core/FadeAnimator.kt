package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Alpha fades of a whole screen, started at once and returned so the caller can await them. */
object FadeAnimator {
    @JvmStatic
    fun fadeIn(view: View, duration: Long): Animator = AnimationPresets.animateIn(view, duration)

    @JvmStatic
    @JvmOverloads
    fun fadeOut(view: View, duration: Long = 200): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).apply {
            this.duration = duration
            interpolator = AnimationPresets.closeInterpolator
            start()
        }
}

/** Suspends until the animator has ended or was cancelled; returns at once if it is not running. */
suspend fun Animator.awaitEnd() {
    if (!isStarted) return
    suspendCancellableCoroutine<Unit> { cont ->
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
                if (cont.isActive) cont.resume(Unit)
            }
        }
        addListener(listener)
        cont.invokeOnCancellation { removeListener(listener) }
    }
}
