package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** The reply popup's circular reveal: shows the popup as it starts; later moves of the panel animate. */
class RevealAnimatorListener(private val presenter: ReplyPresenter) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        presenter.rootView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        presenter.animateReposition = true
    }
}
