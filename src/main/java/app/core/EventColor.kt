package app.core

import androidx.annotation.ColorInt

/**
 * An event's display colour as a tint: the provider may give colours without an alpha byte, which
 * would draw nothing, so those are made opaque. 0 stays 0 ("no colour of its own").
 */
class EventColor(@ColorInt color: Int) {
    @ColorInt
    val tint: Int = if (color == 0 || color ushr 24 != 0) color else color or OPAQUE

    private companion object {
        const val OPAQUE = 0xFF000000.toInt()
    }
}
