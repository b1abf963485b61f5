/*
 * Draws one horizontal rounded bar per vote value, growing the bars in a staggered, eased
 * animation. onOptionClicked fades out the option list, makes this view visible and starts a
 * 0-to-1 animator whose updates go to HandleAnimationUpdater. onDraw sizes each bar from
 * barState.progress, so barState must hold values and maxValue before drawing.
 */
package dralalio.launcher.stream

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.transition.Fade
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.core.HandleAnimationUpdater
import app.core.VoteItemsLookup
import dralalio.launcher.R
import dralalio.launcher.backend.model.common.VoteOption

class VoteResultsView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.stream_line)
        isAntiAlias = true
        // The 24dp stroke with round caps makes each bar end a semicircle that reaches half the
        // stroke width past its endpoints.
        strokeWidth = resources.displayMetrics.density * 24
        strokeCap = Paint.Cap.ROUND
    }

    private val optionsById = SparseArray<VoteOption>()
    private val voteItemsLazy = lazy(VoteItemsLookup(this))
    private val voteItemsLayout: LinearLayout get() = voteItemsLazy.value

    var barState = VoteBarState()

    fun onOptionClicked(view: View) {
        val option = optionsById[view.id]

        // Transition out of view.
        TransitionManager.beginDelayedTransition(parent as ViewGroup, Fade())
        voteItemsLayout.visibility = View.INVISIBLE

        // Show invisible view (if not visible)
        visibility = View.VISIBLE

        // Animate layer value
        ValueAnimator.ofFloat(0f, 1f).apply {
            // Duration scales with bar count, so 3 bars take 1800 ms, starting 250 ms after
            // start().
            duration = 600 * barState.values.size.toLong()
            addUpdateListener(HandleAnimationUpdater(this@VoteResultsView))
            startDelay = 250
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        // Each bar gets two slots of height and sits centered in the odd slot: with height 300 and
        // 3 bars, space is 50 and the bars sit at y 50, 150 and 250.
        val space = height.toFloat() / (barState.values.size * 2)

        fun calculateBarValue(index: Int): Float {
            val intervals = barState.values.size.toFloat() - 1
            // This staggers the bars. With 3 values, intervals is 2 and startDelay is 0.25 per
            // index, so bar 0 grows over progress 0–0.5, bar 1 over 0.25–0.75 and bar 2 over
            // 0.5–1.
            val startDelay = (intervals - 1) / (intervals * intervals) * index
            val renormalizedProgress = ((barState.progress - startDelay) * intervals)
                .coerceIn(0f, 1f)
                .let {
                    barState.interpolator.getInterpolation(it)
                }
            // The length fraction is the value's share of maxValue times the eased progress.
            return (barState.values[index].toFloat() / barState.maxValue.toFloat()) * renormalizedProgress
        }

        barState.values.indices.forEach { index ->
            val yPos = ((index * 2) + 1) * space
            // A 16dp inset on both sides, so a full bar spans from the inset to width minus the
            // inset.
            val xPosStart = resources.displayMetrics.density * 16
            val barValue = calculateBarValue(index)
            canvas.drawLine(
                xPosStart,
                yPos,
                xPosStart + ((width - 2 * xPosStart) * barValue),
                yPos,
                paint,
            )
        }
    }
}
