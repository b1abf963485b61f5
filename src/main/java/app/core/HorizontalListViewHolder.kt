/*
 * Hosts a nested horizontal list backed by the adapter's inner adapter, and fades a scroll hint in
 * or out as the list reaches or leaves its starting edge. The atScrollStart flag keeps the last
 * state, so animations run only when it changes. bind does nothing, because the content comes from
 * that inner adapter.
 */
package app.core

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import dralalio.launcher.R

class HorizontalListViewHolder(
    calendarAdapter: CalendarAdapter,
    view: View
) : BaseAdapter.BaseViewHolder<HorizontalRecyclerTile>(calendarAdapter, view) {

	val scrollHint: View
	var atScrollStart = true

	init {
		val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
		scrollHint = view.findViewById(R.id.scroll_hint)
		recyclerView.adapter = calendarAdapter.adapter
		recyclerView.itemAnimator = null
		// In right-to-left layouts the list is scrolled to its first position and its layout
		// params are set again.
		if (LayoutDirectionState.isRtl) {
			val layoutParams = recyclerView.layoutParams as ConstraintLayout.LayoutParams
			recyclerView.layoutManager?.scrollToPosition(0)
			recyclerView.layoutParams = layoutParams
		}
		recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				// no-op
			}

			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				val atScrollStartNow =
					recyclerView.canScrollHorizontally(if (LayoutDirectionState.isRtl) 1 else -1).not()
				if (atScrollStart != atScrollStartNow) {
					atScrollStart = atScrollStartNow
					// Returning to the start fades the hint in over 300 ms, and leaving the start
					// hides it.
					if (atScrollStartNow) {
						AnimationPresets.fadeIn(scrollHint, 300L)
					} else {
						AnimationPresets.hide(scrollHint)
					}
				}
			}
		})
	}

	override fun bind(tile: HorizontalRecyclerTile) {
	}
}
