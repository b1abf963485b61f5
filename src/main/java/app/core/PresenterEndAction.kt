package app.core

import android.view.View

/**
 * Runs when an animation of the reply popup ends: 0 after the panel moved, 1 after it closed (the
 * popup view is hidden and the panel made ready for the next opening).
 */
class PresenterEndAction(private val presenter: ReplyPresenter, private val which: Int) : Runnable {
    override fun run() {
        if (which == 1) {
            presenter.rootView.visibility = View.GONE
            presenter.screenBinding.dialogShown = false
            val panel = presenter.replyPanel
            panel.scaleX = 1f
            panel.scaleY = 1f
            panel.alpha = 1f
        }
    }
}
