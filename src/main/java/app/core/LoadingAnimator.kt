package app.core

import android.view.View
import dralalio.launcher.R
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay

// Shows the loading animation after a short delay, then runs the action
suspend fun LoadingAnimator(view: View, action: suspend (ItemState, View) -> Unit, argument: ItemState) {
    // If the coroutine is cancelled during this 600 ms delay, neither the animation nor the action
    // runs.
    delay(600)
    val animationView = view.findViewById<LottieAnimationView>(R.id.animation_view)
    animationView.setAnimation(R.raw.loading_animation)
    animationView.playAnimation()
    awaitEnd(AnimationPresets.animateIn(animationView, 1000))
    action(argument, view)
}
