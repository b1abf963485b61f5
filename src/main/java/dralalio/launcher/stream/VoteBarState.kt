/*
 * Holds bar values, their maximum, animation progress and easing for drawing vote bars.
 */
package dralalio.launcher.stream

import android.view.animation.AccelerateDecelerateInterpolator

class VoteBarState(val values: IntArray, val maxValue: Int) {
    constructor() : this(IntArray(0), 0)

    var progress = 0f
    val interpolator = AccelerateDecelerateInterpolator()
}
