/*
 * Routes each animation frame to one of two targets: a scrollbar handle fades in step with the
 * elapsed fraction, or a vote results view redraws its bar at the animated value.
 */
package app.core

import android.animation.ValueAnimator
import dralalio.launcher.scrollbar.ScrollbarHandle
import dralalio.launcher.stream.VoteResultsView

class HandleAnimationUpdater : ValueAnimator.AnimatorUpdateListener {

  private val target: Any
  /**
   * Set by the constructor used: 0 means the handle, any other value means the view.
   */
  private val kind: Int

  constructor(handle: ScrollbarHandle) {
    kind = 0
    target = handle
  }

  constructor(view: VoteResultsView) {
    kind = 1
    target = view
  }

  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (kind) {
      0 -> (target as ScrollbarHandle).alpha = animation.animatedFraction
      else -> {
        val voteResultsView = target as VoteResultsView
        voteResultsView.barState.progress = animation.animatedValue as Float
        voteResultsView.invalidate()
      }
    }
  }
}
