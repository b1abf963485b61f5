/*
 * Each call looks up the vote items layout in the results view's parent; a parent that is not a
 * FrameLayout makes the cast throw.
 */
package app.core

import android.widget.FrameLayout
import android.widget.LinearLayout
import dralalio.launcher.R
import dralalio.launcher.stream.VoteResultsView

class VoteItemsLookup(private val view: VoteResultsView) : () -> LinearLayout {
    override fun invoke(): LinearLayout {
        val widgets = view.parent as FrameLayout
        return widgets.findViewById(R.id.stream_vote_items)
    }
}
