package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A full-size screen shown in a host's container: [view] is inflated from the layout and added to
 * [parent] when the screen is built. The host fades it in and out and passes it the bottom inset.
 */
abstract class BaseScreen(
    @JvmField val host: ScreenHost,
    layout: Int,
) {
    @JvmField
    val parent: ViewGroup = host.container

    @JvmField
    val view: View = LayoutInflater.from(host.activity).inflate(layout, parent, false).also { parent.addView(it) }

    open suspend fun animateIn() {}

    /** Takes the screen out of its container. */
    open suspend fun animateOut() {
        parent.removeView(view)
    }

    /** The height of the system bar under the screen, for the screen's own bottom padding. */
    open fun applyBottomPadding(paddingBottom: Int) {}
}
